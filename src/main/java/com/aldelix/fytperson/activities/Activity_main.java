package com.aldelix.fytperson.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.aldelix.fytperson.fragement.LeftFragment;
import com.aldelix.fytperson.fragement.MyFragment;
import com.aldelix.fytperson.view.FromMenu;
import com.belvetra.general.Data.DataType.EDataItemType;

/**
 * Main screen of the old app: the menu (LeftFragment) lies behind a sliding centre layer that
 * shows one page at a time. A menu entry (LeftFragment.getCheckID) replaces the page; itemType
 * tells the pages which kind of item (sale, lease, estate) the current page lists.
 */
public class Activity_main extends FragmentActivity implements LeftFragment.ToPassCheckedID {

	/** Kind of item of the page shown last; pages and their detail screens read it. */
	public static EDataItemType itemType = EDataItemType.SaleHouse;

	/** Menu width in dip. */
	private static final int MENU_WIDTH_DIP = 240;
	/**
	 * Pages are named by string under this package, so a renamed class fails only when its menu
	 * entry is chosen.
	 */
	private static final String PKG = "com.aldelix.fytperson.";

	private FromMenu fromMenu;
	private int menuId, centerId;
	private Fragment current;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fromMenu = new FromMenu(this);
		FrameLayout menu = new FrameLayout(this);
		// The containers are made in code, so they get generated ids for the fragment transactions
		// to find them.
		menuId = View.generateViewId();
		menu.setId(menuId);
		fromMenu.setLeftView(menu, MENU_WIDTH_DIP);
		FrameLayout center = new FrameLayout(this);
		centerId = View.generateViewId();
		center.setId(centerId);
		fromMenu.setCenterView(center);
		setContentView(fromMenu);
		// commitNow, so the menu exists before the first page is shown below.
		getSupportFragmentManager().beginTransaction().replace(menuId, new LeftFragment()).commitNow();
		// The screen opens on the sale-by-district page.
		getCheckID(LeftFragment.SALE_AREA);
	}

	/** The page class of a menu entry, or null for an unknown id. */
	private static String pageOf(int checkID) {
		switch (checkID) {
			case LeftFragment.SALE_NEAR: return PKG + "fragement.NearFragment";
			case LeftFragment.SALE_AREA: return PKG + "fragement.DistrictFragment";
			case LeftFragment.SALE_SEARCH: return PKG + "fragement.SearchFragment";
			case LeftFragment.LEASE_NEAR: return PKG + "fragement.NearFragment_Lease";
			case LeftFragment.LEASE_AREA: return PKG + "fragement.DistrictFragment_Lease";
			case LeftFragment.LEASE_SERCH: return PKG + "fragement.SearchFragment_Lease";
			case LeftFragment.HA_NEAR: return PKG + "fragement.NearFargment_ha";
			case LeftFragment.HA_AREA: return PKG + "fragement.DistrictFragment_ha";
			case LeftFragment.HA_SEARCH: return PKG + "fragement.SearchFragment_Ha";
			case LeftFragment.MYFAVOR: return PKG + "fragement.CollectionFragment";
			case LeftFragment.ABOUT: return PKG + "fragement.AboutFragment";
			case LeftFragment.CALCULATOR: return PKG + "fragement.CalculatorFragment";
			case LeftFragment.CHUSHOU: return PKG + "fragement.ChuShouListFragment";
			case LeftFragment.XFD: return PKG + "fragement.XFDFragment";
			case LeftFragment.SHEQU: return PKG + "fragement.SheQuFragment";
			case LeftFragment.SET: return PKG + "fragement.SetFragment";
			case LeftFragment.MYHOUSE: return PKG + "evaluate.QuickActivity";
			default: return null;
		}
	}

	/** Shows the page of the chosen menu entry and covers the menu. */
	@Override
	public void getCheckID(int checkID) {
		String page = pageOf(checkID);
		if (page == null)
			return;
		// Each range assumes a group's ids lie between its NEAR and SEARCH values; other entries
		// keep the last itemType.
		if (checkID >= LeftFragment.SALE_NEAR && checkID <= LeftFragment.SALE_SEARCH)
			itemType = EDataItemType.SaleHouse;
		else if (checkID >= LeftFragment.LEASE_NEAR && checkID <= LeftFragment.LEASE_SERCH)
			itemType = EDataItemType.LeaseHouse;
		else if (checkID >= LeftFragment.HA_NEAR && checkID <= LeftFragment.HA_SEARCH)
			itemType = EDataItemType.Ha;
		// The outgoing page drops its listeners and goes to the back before it is replaced.
		if (current instanceof MyFragment) {
			((MyFragment) current).removeControllerListenner();
			((MyFragment) current).sendToBackground();
		}
		// Made by class name through the fragment factory, so the page needs a no-argument
		// constructor.
		Fragment next = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), page);
		// Given before commitNow, so the sliding layer is set when the page's lifecycle starts.
		if (next instanceof MyFragment) {
			((MyFragment) next).setFromMenu(fromMenu);
		}
		// commitNow, not commit, so current matches the container when the next entry arrives.
		getSupportFragmentManager().beginTransaction().replace(centerId, next).commitNow();
		current = next;
		// After commitNow, so the page's views exist when it hooks its listeners and comes to the
		// front.
		if (next instanceof MyFragment) {
			((MyFragment) next).addControllerListennr();
			((MyFragment) next).setSlideJudger();
			((MyFragment) next).bringToFront();
		}
		// A non-zero scroll means the menu is open; showLeftView then covers it.
		if (fromMenu.mSlidingView.getScrollX() != 0)
			fromMenu.showLeftView();
	}

	/** Opens the menu, or covers it when it is open. */
	public void showLeft() {
		fromMenu.showLeftView();
	}

	@Override
	public void onBackPressed() {
		// Back first closes the page's pop-up, when one is open, instead of leaving the screen.
		if (current instanceof MyFragment && ((MyFragment) current).isPoping()) {
			((MyFragment) current).closePop();
			return;
		}
		super.onBackPressed();
	}
}
