/*
 * Inflates a marker info-window layout once at construction and keeps its text and icon views, so
 * callers can fill them and hand the root view to a map. Layout and view ids come from ResourceId
 * by name string, so the inflated layout must contain views under both names.
 */
package com.lib.widgets.amap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lib.Data.ResourceId;

public class CustomerMarkerInfoLayoutRender {
    /**
     * Leaves every view field null, so the getters return null and the setters throw a
     * NullPointerException.
     */
    protected CustomerMarkerInfoLayoutRender(){};

    public CustomerMarkerInfoLayoutRender(Context context){
        LayoutInflater lif=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ResourceId res=new ResourceId();
        res.setContext(context);
        this.context=context;
        layout = lif.inflate(res.getId("R.layout.layout_marker_infownd"), null);
        text=(TextView)layout.findViewById(res.getId("R.id.textMarker"));
        image=(ImageView)layout.findViewById(res.getId("R.id.iconMarker"));
    }

    public View getLayout(){
        return layout;
    }

    public TextView getTextView(){
        return text;
    }

    public ImageView getIconView(){
        return image;
    }

    public void enableIcon(boolean enable){
        if (enable){
            image.setVisibility(View.VISIBLE);
        }
        else{
            image.setVisibility(View.GONE);
        }
    }

    /**
     * Null clears and hides the text view, after which getText returns an empty string; any
     * non-null text, even an empty one, is shown.
     */
    public void setText(CharSequence text){
        if (text!=null){
            this.text.setText(text);
            this.text.setVisibility(View.VISIBLE);
        }
        else{
            this.text.setText("");
            this.text.setVisibility(View.GONE);
        }
    }

    public String getText(){
        return text.getText().toString();
    }

    private Context context;
    private View layout;
    private ImageView image;
    private TextView text;
}
