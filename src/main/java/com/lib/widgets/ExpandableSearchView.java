/*
 * Search bar that inflates an input row (edit text, delete button, progress bar) above a
 * suggestion list and animates its own height between a collapsed size and a capped expanded size.
 * Every open or close goes through updateSearchList, which refreshes the adapter, records whether
 * the list should show and starts a resize. The resize works out a target height from the
 * adapter's items, and the Animator moves currentHeight toward it frame by frame through
 * setHeight; onMeasure reports that height. Touch, back-key and item-click handling collapse or
 * reopen the list, and an ActionListener receives text changes and item clicks.
 */
package com.lib.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.fytlib.R;
import com.lib.toolkit.Graphics.GraphicsToolkit;
import com.lib.toolkit.StringToolkit;
import com.lib.widgets.layout.RoundrectAnimationRelativeLayout;

public class ExpandableSearchView extends RoundrectAnimationRelativeLayout {
	private View rootView;
	private EditText editSearch;
	private View inputLayout;
	/**
	 * minHeight is the collapsed size (edit text plus root padding), maxHeight caps expansion, and
	 * currentHeight is the value onMeasure reports; the animator moves currentHeight between the
	 * two.
	 */
	private int minHeight, maxHeight, currentHeight;
	private ImageButton deleteButton;
	private ListView list;
	private ProgressBar progress;
	private ActionListener listener;
	/**
	 * Passed to the listener with the next text change and then reset to true, so a false from
	 * setInputText affects only one notification.
	 */
	private boolean noticeTextChanged;
	/**
	 * Whether the next resize should open the list; the list opens only if the adapter also has
	 * items.
	 */
	private boolean showExpanded;
	
	public ExpandableSearchView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.onInit(context);
	}

	public ExpandableSearchView(Context context, AttributeSet attrs) {
		super( context, attrs);
		this.onInit(context);
	}

	public ExpandableSearchView(Context context) {
		super(context);
		this.onInit(context);
	}

	private void onInit(Context context){
		LayoutInflater li=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.rootView= li.inflate(R.layout.expandedsearchbar, null,false);
	    this.editSearch= (EditText)this.rootView.findViewById(R.id.searchEdit);
	    this.deleteButton=(ImageButton)rootView.findViewById(R.id.searchDeleteBtn);
	    this.list = (ListView)rootView.findViewById(R.id.searchList);
	    this.progress= (ProgressBar)this.rootView.findViewById(R.id.searchProgress);
	    this.inputLayout= this.rootView.findViewById(R.id.inputLayout);
	    
	    this.addView(this.rootView);
	    this.showExpanded=false;
	    this.noticeTextChanged=true;
	    // This runs before any layout pass, so getMinHeight falls back to measuring the edit text
	    // with unspecified specs.
	    this.minHeight= this.getMinHeight();
	    this.currentHeight= this.minHeight;
	    this.maxHeight= GraphicsToolkit.dipToPix(context, 280);
	    
	    this.list.setCacheColorHint(0);
	    this.list.setAlwaysDrawnWithCacheEnabled(true);
	    this.list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				ExpandableSearchView.this.showExpanded=false;
				ExpandableSearchView.this.startResizeAnimation();
				if(ExpandableSearchView.this.listener!=null)
					ExpandableSearchView.this.listener.onSearchItemClicked(ExpandableSearchView.this.list, arg2);
			}
		});
	    this.editSearch.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String text="";
				if(s!=null)
					text=s.toString();
				if(ExpandableSearchView.this.listener!=null )
					ExpandableSearchView.this.listener.onSearchTextChanged(text, ExpandableSearchView.this.noticeTextChanged);
				ExpandableSearchView.this.noticeTextChanged=true;
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
	    this.deleteButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The list is collapsed before the text is cleared, so the listener's callback for
				// the empty text comes after the collapse has started.
				ExpandableSearchView.this.updateSearchList(false);
				ExpandableSearchView.this.editSearch.setText("");
			}
		});
	    
	}
	
	public void setProgressVisibility(int view){
		this.progress.setVisibility(view);
	}
	
	public void setInputText(String text, boolean sendNotice){
		String src= StringToolkit.getEditText(this.editSearch);
		// Identical text is skipped and noticeTextChanged is left as it was, so sendNotice only
		// matters when the text really changes.
		if(!StringToolkit.stringEquals(src, text)){
			this.noticeTextChanged=sendNotice;
			StringToolkit.setEditText(text, this.editSearch, new String[0]);
		}
	}

	/**
	 * Uses the edit text's laid-out height when it has one, otherwise its unspecified measurement,
	 * and adds the root view's top and bottom padding.
	 */
	private int getMinHeight(){
		int result=this.editSearch.getHeight();
		if(result<=0){
			this.editSearch.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
			result= MeasureSpec.getSize(this.editSearch.getMeasuredHeight());
		}
		return this.rootView.getPaddingTop()+result+ this.rootView.getPaddingBottom();
	}
	
	public void saveStatus(Bundle bundle){
		bundle.putBoolean("ESV_expand", this.isDrawExpanded());
		String text= StringToolkit.getEditText(this.editSearch);
		if(text!=null)
			bundle.putString("ESV_Text", text); 
		bundle.putInt("progressVis", progress.getVisibility());
	}
	
	public void restore(Bundle bundle){
		boolean expand= bundle.getBoolean("ESV_expand",false);
		String text= bundle.getString("ESV_Text");
		// The listener is detached while the saved text is written back, so restoring reports no
		// text change; it is reattached directly afterwards.
		ActionListener tmplistener= this.listener;
		this.setActionListener(null);
		StringToolkit.setEditText(text, this.editSearch, new String[0]);
		this.listener= tmplistener;
		ListAdapter adapter= this.list.getAdapter();
		// The list reopens only if it was expanded when saved and the current adapter has items;
		// otherwise it collapses.
		if( expand && adapter!=null && adapter.getCount()>0)
			this.updateSearchList(true);
		else
			this.updateSearchList(false);
		
		progress.setVisibility(bundle.getInt("progressVis", View.VISIBLE));
	}
	
	public void setMaxHeight(int height, boolean isDp){
		if(isDp)
			this.maxHeight=GraphicsToolkit.dipToPix(this.getContext(), height);
		else
			this.maxHeight=height;
		// The limit is never allowed below the collapsed height.
		if(this.maxHeight<this.minHeight)
			this.maxHeight=this.minHeight;
		
		this.stopResizeAnimation();
		// If the view has not been laid out yet, its measured height is used; a height above the
		// new limit is applied at once rather than animated.
		int h= this.getHeight();
		if(h<=0)
			h= MeasureSpec.getSize(this.getMeasuredHeight());
			
		if(h>this.maxHeight)
			this.setHeight(this.maxHeight);
		
		if(!this.isDrawExpanded())
			this.startResizeAnimation();
	}
	
	/**
	 * At or below minHeight the list is hidden; above it, the list gets what is left after padding
	 * and the edit text. Example: height 300, paddings 8 and 8 and edit height 48 give the list
	 * 236. requestLayout makes onMeasure pick up the new currentHeight.
	 */
	private void setHeight(int height){ 
		this.currentHeight=height;
		if(height<=this.minHeight)
			this.list.setVisibility(View.GONE);
		else {
			this.list.setVisibility(View.VISIBLE);
			int pt= this.rootView.getPaddingTop();
			int pb= this.rootView.getPaddingBottom();
			int editHeight= this.editSearch.getHeight();
			if(editHeight==0){
				this.editSearch.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
				editHeight=MeasureSpec.getSize(this.editSearch.getMeasuredHeight());
			}
			ViewGroup.LayoutParams lp= this.list.getLayoutParams();
			lp.height= height-pt-pb-editHeight;
			this.list.setLayoutParams(lp);
		}
		this.requestLayout();
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
		MeasureSpec.getSize(heightMeasureSpec);
		// The incoming height spec is ignored and the height is always currentHeight, which is how
		// the animation resizes the view.
		int newHeight= this.currentHeight;
		this.setMeasuredDimension(parentWidth, newHeight);
	}
	
	public void setActionListener(ActionListener listener){
		this.listener= listener;
	}

	public ImageButton getDeleteButton() {
		return deleteButton;
	}
	
	public EditText getInputEdit(){
		return this.editSearch;
	}
	
	public void setSearchListAdapter(ListAdapter adapter,boolean showListWhenListIsNotEmpty){
		this.list.setAdapter(adapter);
		this.updateSearchList(showListWhenListIsNotEmpty);
	}
	
	public void updateSearchList(boolean showListWhenListIsNotEmpty){
		ListAdapter adapter= this.list.getAdapter();
		// Only a BaseAdapter is told its data changed; other adapters are used as they are.
		if(adapter!=null && (adapter instanceof BaseAdapter)){
			BaseAdapter baseAdapter=(BaseAdapter)adapter;
			baseAdapter.notifyDataSetChanged();
		}
		this.showExpanded= showListWhenListIsNotEmpty;
		this.startResizeAnimation();
	}
	
	/**
	 * Gives the input area its inner frame background when expanded and clears it when collapsed,
	 * then lets the superclass update its own expanded drawing.
	 */
	@Override
	public void setDrawExpand(boolean expanded) {
		if(expanded)
			this.inputLayout.setBackgroundResource(R.drawable.bg_search_frame_inside);
		else
			this.inputLayout.setBackgroundDrawable(null);
		super.setDrawExpand(expanded);
	}

	/**
	 * The target starts at minHeight and adds each item's height, stopping at maxHeight. Each item
	 * view is built fresh with getView and measured unspecified if it reports no height. Example:
	 * minHeight 64, maxHeight 400, 48-pixel items: three items give 208; with ten, the eighth
	 * passes 400 and the target is capped at 400.
	 */
	private void startResizeAnimation() {
		// A running animation is stopped first, so only one animator drives currentHeight.
		this.stopResizeAnimation();
		ListAdapter adapter= this.list.getAdapter();
		int count=0;
		if(adapter!=null)
			count= adapter.getCount();
		int aimHeight= this.minHeight;
		if(count>0 && this.showExpanded){
			this.setDrawExpand(true);
			for(int i=0; i<count; i++){
				View view= adapter.getView(i, null, this.list);
				int itemH= view.getHeight();
				if(itemH<=0){
					view.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
					itemH= MeasureSpec.getSize(view.getMeasuredHeight());
				}
				aimHeight+=itemH;
				if(aimHeight>this.maxHeight){
					aimHeight=this.maxHeight;
					break;
				}
			}
			if(aimHeight<this.minHeight)
				aimHeight=this.minHeight;
		}else
			this.setDrawExpand(false);
		
		// The new animator starts from the current height, so an interrupted resize continues from
		// wherever the last one stopped.
		this.animator= new Animator(aimHeight);
		this.animator.start();
	}
	
	private void stopResizeAnimation(){
		if(this.animator!=null)
			this.animator.stop();
		this.animator=null;
	}
	
	private Animator animator;
	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		if(changedView==this || changedView== this.rootView) 
			if(this.animator!=null)
				if(this.animator.isRunning){
					int height= this.animator.aimHeight;
					this.stopResizeAnimation();
					this.setHeight(height);
				}else
					this.stopResizeAnimation();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if(event.getAction()== MotionEvent.ACTION_DOWN){
			int x= (int)event.getX();
			int y= (int)event.getY();
			Rect editRect= new Rect();
			Rect listRect= new Rect();
			Rect btnRect= new Rect();
			editRect.set(this.editSearch.getLeft(), this.editSearch.getTop(), this.editSearch.getRight(), this.editSearch.getBottom());
			listRect.set(this.list.getLeft(),this.list.getTop(), this.list.getRight(), this.list.getBottom());
			btnRect.set(this.deleteButton.getLeft(), this.deleteButton.getTop(), this.deleteButton.getRight(), this.deleteButton.getBottom());
			// While expanded, a press outside the edit text, delete button and list collapses the
			// list and is intercepted by returning true, so no child receives it.
			if(this.isDrawExpanded()){
				if(x>=editRect.left && x<=editRect.right && y>= editRect.top && y<=editRect.bottom)
					return super.onInterceptTouchEvent(event);
				else if(x>=btnRect.left && x<=btnRect.right && y>= btnRect.top && y<=btnRect.bottom)
					return super.onInterceptTouchEvent(event);
				else if(x>=listRect.left && x<=listRect.right && y>= listRect.top && y<=listRect.bottom)
					return super.onInterceptTouchEvent(event);
				else{
					this.updateSearchList(false);
					return true;
				}
			}else{
				// While collapsed, pressing the edit text reopens the list if the adapter has
				// items; the press still passes on to the edit text.
				if(x>=editRect.left && x<=editRect.right && y>= editRect.top && y<=editRect.bottom){
					ListAdapter adapter= this.list.getAdapter();
					if(adapter!=null && adapter.getCount()!=0)
						this.updateSearchList(true);
				}
			}
		}
		return super.onInterceptTouchEvent(event);
	}

	/**
	 * Meant for a host to forward touches to. It compares screen coordinates with this view's
	 * on-screen bounds, counting the edges as inside, and collapses the list on an outside
	 * ACTION_DOWN. It returns true only when it did so.
	 */
	public boolean onTouchOutsideEvent(MotionEvent event){
		if(event.getAction()== MotionEvent.ACTION_DOWN && this.isDrawExpanded()){
			int[] rect=new int[4];
			this.getLocationOnScreen(rect);
			rect[2]= rect[0]+this.getWidth();
			rect[3]= rect[1]+ this.getHeight();
			int x= (int)event.getRawX();
			int y= (int)event.getRawY();
			
			// raw coordinates are screen based, so compare against the on-screen bounds
			int left = rect[0];
			int top = rect[1];
			int right = rect[2];
			int bottom = rect[3];
			if( x<left || x> right || y< top || y>bottom){
				this.updateSearchList(false);
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns true, after collapsing the list, only for the back key while expanded, so the host
	 * can skip its own back handling.
	 */
	public boolean onKeyBackEvent(KeyEvent event, int keyCode){
		if(keyCode== KeyEvent.KEYCODE_BACK && this.isDrawExpanded()){
			this.updateSearchList(false);
			return true;
		}
		return false;
	}
	
	/**
	 * Animation that interpolates the view's height from currentHeight to aimHeight over 100 ms
	 * with deceleration; its isRunning flag decides whether frames are applied.
	 */
	private class Animator extends Animation{
		int startHeight, aimHeight;
		boolean isRunning;
		public Animator(int aimHeight){
			int w= MeasureSpec.getSize(ExpandableSearchView.this.getMeasuredWidth());
			this.isRunning=false;
			this.aimHeight= aimHeight;
			this.startHeight= ExpandableSearchView.this.currentHeight; 
			this.setDuration(100);
			this.initialize(w, this.aimHeight, w, ExpandableSearchView.this.maxHeight);
			this.setInterpolator(ExpandableSearchView.this.getContext(), android.R.anim.decelerate_interpolator);
		}
		
		@Override
		public void start() {
			// A second start on an animator that is already running is only logged.
			if(this.isRunning)
				Log.w(this.getClass().getName(), "can not start resize animation when another is running! ");
			else{
				this.isRunning=true;
				ExpandableSearchView.this.startAnimation(this);
			}
		}
		
		/**
		 * Only clears the flag; getTransformation then returns false, so the framework ends the
		 * animation on the next frame.
		 */
		public void stop(){
			this.isRunning=false;
		}
		
		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			if(this.isRunning){
				// Example: start 64, aim 208 and interpolated time 0.5 give 64 + 72 = 136.
				// Reaching exactly aimHeight marks the animator finished.
				int delta= this.aimHeight- this.startHeight;
				int h= this.startHeight+(int)(delta*interpolatedTime);
				ExpandableSearchView.this.setHeight(h);
				Log.v("etest", "on anim height: "+ this.startHeight +" , "+this.aimHeight+" , "+h+" , "+interpolatedTime );
				if(h==this.aimHeight)
					this.isRunning=false;
			}
		}

		@Override
		public boolean getTransformation(long currentTime,Transformation outTransformation) {
			return this.isRunning? super.getTransformation(currentTime, outTransformation):false;
		}
		
	}
	
    /**
     * onSearchTextChanged receives the current text and the notice flag, which is false only for
     * the single change set through setInputText with sendNotice false; onSearchItemClicked fires
     * after the list has been told to collapse.
     */
    public interface ActionListener{
    	public void onSearchTextChanged(String text, boolean sendNotice);
    	public void onSearchItemClicked(ListView list, int itemPos);
    }
}
