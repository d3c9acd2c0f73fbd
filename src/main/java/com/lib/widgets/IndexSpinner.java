/*
 * Text view that acts as a spinner: touching it opens a full-screen dialog with a list of the
 * items, and picking one sets the text, records the index and informs the ActionListener. With
 * indexing on, a background thread loads the items into a CharactorFinder. The dialog's IndexView
 * then scrolls the list to the first item matching a clicked label, and scrolling shows the first
 * pinyin letter of the top row in a popup label. A second thread hides the popup: it sleeps while
 * a shared counter, raised by each show, stays positive, then posts to a handler on the view's
 * thread.
 */
package com.lib.widgets;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fytlib.R;
import com.lib.toolkit.CHS.CharactorFinder;
import com.lib.toolkit.Graphics.GraphicsToolkit;
import com.lib.toolkit.SystemFunctionToolkit;

import java.util.Vector;

public class IndexSpinner extends TextView{
	public static interface ActionListener{
		void onIndexorCreated(String[] items, IndexView index);
		void onItemSelected(String text, int position);
	}
	
	/**
	 * Index of the shown item. -1 means nothing is selected, which getSelectedItem turns into
	 * null.
	 */
	private int currentIndex = 0;
	
	/**
	 * Dialog title; null leaves the title view empty.
	 */
	private String promptText = "spinner";
	private FullScreenDialog dlg;
	private TextView popupText;
	private IndexView indexView;
	private ListView list;
	private int dropDownTextSize = 18;  
	/**
	 * setDropDownTextSize, which init calls, replaces this value, so -1 never reaches the row
	 * padding.
	 */
	private int dropDownPaddingHeight = -1;
	private int dropDownPaddingWidth = -1;
	private ActionListener actionListener;
	/**
	 * When true, items are indexed in the background and the dialog shows the IndexView.
	 */
	private boolean enableCreateIndoxor = true;
	private boolean enableKeyBack = true;
	private View dialogLayout;
	
	protected String[] texts;
	private HideThread popupWindowHider;
	private CharactorFinder finder;
	/**
	 * Milliseconds the popup stays visible, shared with HideThread. Each show adds 1000, capped at
	 * 1500, and the thread counts it down by 1000 per second.
	 */
	private int sleepTime = 0;
	/**
	 * Non-null only while an index build runs; isInittingPinyin reads it to refuse index clicks
	 * until the finder holds the texts.
	 */
	private ChsConstructor pinyinConstructor;
	
	public IndexSpinner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public IndexSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public IndexSpinner(Context context) {
		super(context);
		init(context);
	}
	
	private void init(Context context) {
		dropDownPaddingWidth = GraphicsToolkit.dipToPix(context, 6.0f);
		setDropDownTextSize(17);
		
		// Calls the superclass directly, because the override below ignores every listener passed
		// to setOnClickListener.
		super.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showSpinner();
			}
		});
	}
	
	public void setActionListener(ActionListener l){
		this.actionListener = l;
	}
	
	/**
	 * Restarts or stops indexing for the current items. Turning it off drops the finder, which
	 * disables index jumps and scroll popups.
	 */
	public void enableCreateIndexorInItemList(boolean enable){
		enableCreateIndoxor = enable;
		destroyPinyinBackground();
		if(enable){
			if(finder == null)
				finder = new CharactorFinder();
			loadPinyinBackground(texts);
		}else{
			finder = null;
		}
	}
	
	public void enableKeyBackCancel(boolean enable){
		this.enableKeyBack = enable;
		// Affects only the dialog that is open now; showSpinner reads the flag again for each new
		// dialog.
		if(dlg != null){
			if(enable){
				dlg.setOnKeyListener(null);
			}else{
				SystemFunctionToolkit.shieldDialogBackKey(dlg);
			}
		}
	}
	
	public boolean onTouchEvent(MotionEvent evt){
		// Opens on the press itself. showSpinner first destroys any open dialog, so repeated calls
		// leave one dialog.
		if(evt.getAction() == MotionEvent.ACTION_DOWN){
			showSpinner();
		}
		return super.onTouchEvent(evt);
	}
	
	public void showSpinner(){
		destroyDialog();
		createDialog();
		dlg.show();
		// Passing null removes the back-key listener that createDialog installed; otherwise the
		// toolkit blocks the back key.
		if(enableKeyBack)
			dlg.setOnKeyListener(null);
		else
			SystemFunctionToolkit.shieldDialogBackKey(dlg);
	}
	
	public void hide(){
		destroyDialog();
	}
	
	@Override
	public void setOnClickListener(OnClickListener l) {
		// do nothing
	}

	public void setItems(String[] text){
		// The array is kept as given, not copied. Setting items resets the selection to the first
		// item without calling the listener; an empty array shows no text.
		texts = text;
		// Any index build still running for the old array is cancelled before a new one starts.
		destroyPinyinBackground();
		if(enableCreateIndoxor){
			if(finder == null)
				finder = new CharactorFinder();
			loadPinyinBackground(texts);
		}
		currentIndex = 0;
		if(text == null || text.length == 0)
			setText("");
		else
			setText(text[0]);
	}
	
	private void setSelection(int position){
		// -1 clears the selection. Other negatives and a null array only clear the text, and
		// positions past the end change nothing. Only a valid position updates currentIndex and
		// informs the listener.
		if(position == -1){
			currentIndex = -1;
			setText("");
		}else if(position < 0){
			setText("");
		}else if(texts == null){
			setText("");
		}else if(position < texts.length){
			currentIndex = position;
			setText(texts[position]);
			if(actionListener != null){
				if(texts != null)
					actionListener.onItemSelected(texts[position], position);
				else
					actionListener.onItemSelected(null, position);
			}
		}
	}
	public int getCurrentSelection(){
		return currentIndex;
	}
	
	public String getSelectedItem(){
		if(currentIndex != -1 && texts != null)
			return texts[currentIndex];
		else
			return null;
	}

	public void setPrompt(CharSequence prompt) {
		if(prompt != null)
			promptText = prompt.toString();
		else 
			promptText = null;
		
		postInvalidate();
	}
	
	public String getPrompt(){
		return promptText;
	}
	
	/**
	 * Builds the dialog from layout_indexspinner, which must supply the views title, indexView,
	 * popupText and list. The list and popupText fields point into this dialog until destroyDialog
	 * clears them.
	 */
	private void createDialog(){
		destroyDialog();
		
		dlg = new FullScreenDialog(getContext());
		if(promptText != null)
			dlg.setTitle(promptText);
		
		dlg.setOnKeyListener(new android.content.DialogInterface.OnKeyListener() {
			
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Back closes the dialog through destroyDialog instead of only dismissing it, so
				// the view's references are cleared too.
				if(keyCode == KeyEvent.KEYCODE_BACK){
					destroyDialog();
					return true;
				}
				return false;
			}
		});
		
		LayoutInflater lif = (LayoutInflater) 
					getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		dialogLayout  = lif.inflate(R.layout.layout_indexspinner, null);
		
		dlg.setContentView(dialogLayout);
		
		TextView title = (TextView) dlg.findViewById(R.id.title);
		indexView = (IndexView) dlg.findViewById(R.id.indexView);
		popupText = (TextView) dlg.findViewById(R.id.popupText);
		// Starts hidden; showPopupText fades it in when it is GONE.
		popupText.setVisibility(GONE);
		list = (ListView) dlg.findViewById(R.id.list);
		list.setAdapter(adapter);
		
		if(promptText != null){
			title.setText(promptText);
		}else{
			title.setText("");
		}
		
		if(enableCreateIndoxor){
			indexView.setVisibility(VISIBLE);
			// The subclass hook runs before the listener, so both can set up the index view.
			onCreateIndexor(indexView);
			indexView.setOnItemClickListener(indexListener);
			
			if(actionListener != null)
				actionListener.onIndexorCreated(texts, indexView);
		}else{
			indexView.setVisibility(GONE);
		}
		
		dlg.getWindow().getDecorView().setBackgroundResource(R.drawable.dlg_frame);
		dlg.show();
		dlg.setOnKeyListener(new android.content.DialogInterface.OnKeyListener() {
			
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if(keyCode == KeyEvent.KEYCODE_BACK){
					destroyDialog();
					return true;
				}
				return false;
			}
		});
		
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				setSelection(position);
				dlg.cancel();
				dlg = null;
			}
		});
		list.setOnScrollListener(new AbsListView.OnScrollListener() {
			int status = 0;
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				Log.v("mylog", "scroll status: " + scrollState);
				status = scrollState;
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				Log.v("mylog", "on list scroll!");
				// Callbacks that arrive while the list is idle, such as those during layout, are
				// skipped, so the popup shows only during a touch scroll or a fling.
				if(status == SCROLL_STATE_IDLE)
					return;
				
				if(firstVisibleItem < 0)
					return;
				
				if(finder == null)
					return;
				
				// The finder's pinyin list is read as parallel to the items, so entry
				// firstVisibleItem belongs to the top row. The first letter of its first syllable,
				// upper-cased, becomes the popup text.
				Vector<String[]> pinyin = finder.getPinYin();
				if(pinyin != null && pinyin.size() > firstVisibleItem){
					String str = pinyin.elementAt(firstVisibleItem)[0].substring(0, 1).toUpperCase();
					
					showPopupWindow(str);
				}
			}
		});
	}
	
	protected void onCreateIndexor(IndexView indexor){
	}
	
	/**
	 * Each step checks or just nulls its field, so calling this again does nothing more. Detaching
	 * the hider lets the next popup start a fresh thread.
	 */
	private void destroyDialog(){
		if(dlg != null){
			dlg.cancel();
			dlg = null;
		}
		if(list != null){
			list = null;
		}
		
		popupText = null;
		if(popupWindowHider != null){
			popupWindowHider.cancel();
			popupWindowHider = null;
		}
		dialogLayout = null;
	}
	
	private IndexView.OnItemClickListener indexListener = new IndexView.OnItemClickListener() {
		
		@Override
		public void onItemClicked(String[] text, int index) {
			// Clicks outside the label array are ignored.
			if(text == null || index >= text.length || index == -1)
				return;
			
			
			// Index jumps wait for the background build, because until it ends the finder may not
			// hold the texts. The toast asks the user to wait.
			if(isInittingPinyin()){
				Toast.makeText(getContext(), "正在构建索引项，请稍...", Toast.LENGTH_SHORT).show();
				return;
			}
			
			if(index != -1)
				showPopupWindow(text, index);
			
			if(finder != null){
				// Scrolls the list to the first item the finder matches for the clicked label; -1
				// means no match and leaves the list as it is.
				int position = finder.getFirstMatchIndex(text[index]);
				if(position != -1)
					list.setSelection(position);
			}
		}
		
	};
	
	private BaseAdapter adapter = new BaseAdapter() {
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView text;
			// Subclasses can supply their own row through onGetDropDownView. Null falls back to a
			// plain black text row, reused through convertView.
			View view = onGetDropDownView(position, texts[position], convertView, parent);
			if(view != null)
				return view;
			if (convertView == null) {
				
                text = new TextView(getContext());

                AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                		ViewGroup.LayoutParams.MATCH_PARENT,
                		ViewGroup.LayoutParams.WRAP_CONTENT);

                text.setLayoutParams(lp);
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, dropDownTextSize); // SP, not DIP
                text.setPadding(dropDownPaddingWidth, dropDownPaddingHeight, dropDownPaddingWidth, dropDownPaddingHeight);
                text.setTextColor(0xff000000);
                view = text;
            } else {
                text = (TextView) convertView;
                view = convertView;
            }
			text.setText(texts[position]);
			return view;
		}
		
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public Object getItem(int position) {
			if(texts != null)
				return texts[position];
			else
				return null;
		}
		
		@Override
		public int getCount() {
			return texts != null ? texts.length : 0;
		}
	};
	
	protected View onGetDropDownView(int position, String text, View convertView, ViewGroup parent){
		return null;
	}
	
	/**
	 * Set drop-down list text size. Note, that not only text size but also padding is
	 * adjusted.
	 * @param sizeSp Font size in SP units.
	 */
	public void setDropDownTextSize(int sizeSp){
		dropDownTextSize = sizeSp;
		// Vertical padding is 60% of the pixel size that GraphicsToolkit returns, with a floor of
		// 8: a return of 20 gives 12, and a return of 10 gives 6, which is raised to 8.
		dropDownPaddingHeight = (int) (GraphicsToolkit.getFontSizeSp(sizeSp)*0.6);
		if(dropDownPaddingHeight < 8)
			dropDownPaddingHeight = 8;
	}

	public TextView getPopUpText() {
		return popupText != null ? popupText : null;
	}
	
	public String[] getItems() {
		return texts;
	}

	public void showPopupWindow(String[] text, int index) {
		// An out-of-range index, or no open dialog (popupText null), does nothing.
		if(text == null || index < 0 || index >= text.length)
			return;
		
		if(popupText != null){
			popupText.setText(text[index]);
			showPopupText();
		}
	}
	
	public void showPopupWindow(String text) {
		if(text == null)
			return;
		
		if(popupText != null){
			popupText.setText(text);
			showPopupText();
		}
	}
	
	private void showPopupText(){
		if(popupText != null){
			// Each call adds a second, capped at 1.5 s. The first show sets 1000, and later shows
			// set 1500, so frequent calls while scrolling keep the popup up.
			sleepTime += 1000;
			if(sleepTime > 1500)
				sleepTime = 1500;
			
			if(popupText.getVisibility() == GONE){
				AlphaAnimation animation = new AlphaAnimation(0.f, 1.f);
				// 设置动画持续时间
				animation.setDuration(400);
				animation.setInterpolator(popupText.getContext(), android.R.anim.accelerate_interpolator);
				popupText.startAnimation(animation);
				popupText.setVisibility(VISIBLE);
			}
			
			// Only one hider runs at a time; later calls just extend sleepTime.
			if(popupWindowHider == null) {
				popupWindowHider = new HideThread();
				popupWindowHider.start();
			}
		}
	}
	
	private class HideThread extends Thread{
		private boolean running = false;

		/**
		 * Stops a second start, which Thread would reject with an IllegalThreadStateException.
		 */
		public void start() {
			if(running == false){
				running = true;
				super.start();
			}
		}
		
		public void cancel(){
			running = false;
			if(popupWindowHider == this)
				popupWindowHider = null;
		}
		
		public void run() {
			try {
				while(sleepTime > 0){
					Thread.sleep(1000);
					sleepTime -= 1000;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The loop can leave the counter negative (1500 goes to 500, then -500), so it is
			// reset here.
			sleepTime = 0;
			
			cancel();
			// The view must be changed on its own thread, so the hide is posted to the handler.
			// The handler uses the looper of the thread that built this spinner.
			if(hideHandler != null){
				Message msg = hideHandler.obtainMessage();
				msg.obj = popupText;
				hideHandler.sendMessage(msg);
			}
			if(popupWindowHider == this)
				popupWindowHider = null;
		}
		
	}
	
	private Handler hideHandler = new Handler(){
		public void handleMessage(Message msg){
			try {
				// msg.obj holds the popup view as it was when the message was built. A null view,
				// left after destroyDialog, is skipped.
				TextView view = (TextView) msg.obj;
				if(view != null){
					view.setVisibility(GONE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	
	/**
	 * 初始化拼音背景.
	 * @param texts 待建索引的字符串.
	 */
	private void loadPinyinBackground(String[] texts){
		// Cancels any earlier build, so only the newest constructor thread clears
		// pinyinConstructor when it ends.
		destroyPinyinBackground();
		pinyinConstructor = new ChsConstructor();
		pinyinConstructor.start(texts);
	}
	
	private void destroyPinyinBackground(){
		if(pinyinConstructor != null){
			pinyinConstructor.cancel();
			pinyinConstructor = null;
		}
	}
	
	/**
	 * 判断是否正在初始化拼音对象.
	 * @return true means it's in processing, otherwise it's not.
	 */
	protected boolean isInittingPinyin(){
		// True from loadPinyinBackground until the build thread ends or destroyPinyinBackground
		// runs.
		return pinyinConstructor != null;
	}
	
	private class ChsConstructor extends Thread{
		private boolean running = false;
		private String[] texts = null;
		
		public void start(String[] texts) {
			if(running == false){
				this.running = true;
				this.texts = texts;
				super.start();
			}
		}
		
		/**
		 * The thread is interrupted; whether setTexts stops early depends on CharactorFinder.
		 */
		public void cancel(){
			running = false;
			try {
				if(isAlive())
					super.interrupt();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		public void run() {
			try {
				// Reads the outer finder field when the thread runs. With indexing off it is null,
				// and nothing is built.
				if(finder != null)
					finder.setTexts(texts);
			} catch (Exception e) {
				e.printStackTrace();
			}
			running = false;
			// Only the current constructor clears the field, so a cancelled older thread that ends
			// late leaves a newer build marked as running.
			if(this == pinyinConstructor)
				pinyinConstructor = null;
		}
		
	}
}
