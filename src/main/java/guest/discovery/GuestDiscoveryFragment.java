package guest.discovery;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.ixrelia.fytpersonal.R;

import com.lib.fragment.BaseFragment;
import com.lib.user.LoginActivity;

/**
 * The discovery tab while nobody is logged in: the map of nearby estates and the photo uploads
 * of com.lanlavio.fragment.DiscoveryFragment need a user, so this tab asks the guest to log in.
 * After login MainActivity hears "action_login" and puts DiscoveryFragment in this tab's place.
 */
public class GuestDiscoveryFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_guest_discovery, container, false);
        // The fragment itself is the click listener, and onClick tells the login button apart by
        // its id.
        view.findViewById(R.id.tv_login).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_login) {
            // Only opens LoginActivity. The swap to DiscoveryFragment happens elsewhere, once the
            // login is broadcast, so nothing here waits for a result.
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }
}
