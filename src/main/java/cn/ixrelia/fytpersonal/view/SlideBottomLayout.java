/*
 * Makes a bottom drawer from a single child: the child is laid out maxOffset pixels down, and the
 * layout scrolls between 0 (collapsed) and maxOffset (expanded). onMeasure sets maxOffset to the
 * child's height minus the visible height. onTouchEvent sends each gesture through onTouchDown,
 * onTouchMove and onTouchUp, which track the finger in lastY and the scroll in currentOffset. On
 * release the drawer toggles, reports a short slide, or collapses, and a Scroller animates the
 * move through computeScroll.
 */
package cn.ixrelia.fytpersonal.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import cn.ixrelia.creprice.basic.util.TrackingUtil;
import cn.ixrelia.fytpersonal.R;

import com.qingmei2.library.ShortSlideListener;

import java.lang.ref.WeakReference;

public class SlideBottomLayout extends LinearLayout{
    /**
     * The distance the layout scrolls between collapsed and expanded.
     */
    private  int maxOffset;
    private float visibilityHeight;//可视高度
    private int lastY;
    private int currentY;
    /**
     * The scroll position the touch logic believes it is at, clamped to 0..maxOffset. show and
     * hide set it straight to the target.
     */
    private int currentOffset;
    private View contentView;//内容View，即唯一的子View
    private Scroller scroller;
    private float hideWeight=.25f;//松手时切换弹窗状态所需的偏移占比
    private boolean opened=false;//弹窗是否打开

    /**
     * Held weakly, so the layout does not keep the listener alive.
     */
    private WeakReference<ShortSlideListener> shortSlideListener;

    /**
     * 自定义属性可视View高度
     */
    private void readAttributes(final Context context, final AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SlideBottomLayout);
        visibilityHeight = typedArray.getDimension(0, 0);
        typedArray.recycle();
        initScroller(context);
    }
    private void initScroller(Context context) {
        if(scroller == null){
            scroller = new Scroller(context);
        }
        //背景色为无色，免得挡住动画
        setBackgroundColor(0x000);
    }

    /**
     * When collapsed, only touches at or below maxOffset are claimed, e.g. with maxOffset 500 a
     * touch at y 520 is taken and one at 300 is not. When opened, every touch is claimed.
     */
    public boolean onTouchDown(float y){
        lastY= (int) y;
        return opened||lastY>=maxOffset;
    }

    /**
     * 是否已打开
     */
    public boolean isOpened(){
        return opened;
    }

    /**
     * 弹窗消失
     */
    public void collapse() {
        hideSlide();
    }


    /**
     * 弹窗显示
     */
    public void expand(){
        showSlide();
    }

    /**
     * 显示弹窗
     */
    public void showSlide(){
        // State and offset change at once, while the scroll still animates. computeScroll drives
        // the animation after the invalidate.
        scroller.startScroll(0, getScrollY(),0, maxOffset - getScrollY());
        invalidate();
        currentOffset=maxOffset;
        opened=true;

    }
    /**
     * This constructor does not read attributes or create the scroller. The scroller first appears
     * in computeScroll, so showSlide or hideSlide need it to exist beforehand.
     */
    public SlideBottomLayout(Context context) {
        super(context);
    }


    /**
     * 隐藏弹窗
     */
    public void hideSlide(){
        scroller.startScroll(0, getScrollY(),0, -getScrollY());
        //重新绘制一遍
        postInvalidate();
        currentOffset=0;
        opened=false;
    }


    /**
     * 切换弹窗Slide状态
     */
    public boolean toggle() {
        // Goes through collapse and expand rather than hideSlide and showSlide, so subclass
        // overrides run.
        if(isOpened()){
            collapse();
        }else{
            expand();
        }
        return isOpened();
    }

    /**
     * Touch进行ACTION_MOVE时，绘制进行跟随
     * @param y y坐标
     */
    public boolean onTouchMove(float y) {
        // dy is positive when the finger moves up. Moving up, the offset is clamped at maxOffset,
        // e.g. offset 480 plus dy 30 becomes 500, no scroll follows, false is returned and lastY
        // is left alone. Moving down, the offset is clamped at 0 and the event is always consumed.
        currentY= (int) y;
        int dy = lastY - currentY ;
        if(dy>0){
            if((currentOffset+=dy)>maxOffset){
                currentOffset=maxOffset;
            }
            if(currentOffset<maxOffset) {
                scrollBy(0, dy);
                lastY = currentY;
                return true;
            }else{
                return false;
            }
        }else{
            if((currentOffset+=dy)<0){
                currentOffset=0;
            }
            if(currentOffset>0) {
                scrollBy(0, dy);
            }
            lastY=currentY;
            return true;
        }

    }

    /**
     * 抬起手指时，根据当前页面位置选择显示|隐藏弹窗
     */
    public boolean onTouchUp(float y) {
        // The threshold is maxOffset times hideWeight, e.g. 500 × 0.25 = 125. Above it the drawer
        // toggles, so if it is already open it collapses. At or below it, the listener is told of
        // a short slide, or the drawer collapses if there is no listener.
        if(currentOffset>maxOffset*hideWeight){
            toggle();
        }else{
            if(shortSlideListener!=null&&shortSlideListener.get()!=null){
                shortSlideListener.get().onShortSlide(y);
            }else{
                collapse();
            }
        }
        return true;
    }

    /**
     * 有关拖动的绘制
     */
    @Override
    public void computeScroll() {
        super.computeScroll();
        if(scroller == null){
            scroller = new Scroller(getContext());
        }
        // Each frame scrolls to the scroller's current y and posts another invalidate until the
        // animation ends.
        if(scroller.computeScrollOffset()){
            scrollTo(0, scroller.getCurrY());
            postInvalidate();
        }
    }

    /**
     * XML解析完成后，取出唯一的子View作为contentView
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Exactly one child is accepted. Zero or several throw at inflation time.
        if(getChildCount() == 0 || getChildAt(0) == null){
            throw new RuntimeException("there have no child-View in the SlideBottomLayout！");
        }else if(getChildCount()>1){
            throw new RuntimeException("there just alow one child-View in the SlideBottomLayout!");
        }else{
            contentView = getChildAt(0);//必须有个单一子元素
        }
    }

    /**
     * 当布局被重新layout时，将内容View移至底部
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The child's top sits at maxOffset, so scrolling by maxOffset brings its top to this
        // layout's top.
        super.onLayout(changed, l, t, r, b);
        //把子元素（单一）置于maxOffset处，宽高为其测量值
        contentView.layout(0, maxOffset, contentView.getMeasuredWidth(), contentView.getMeasuredHeight() + maxOffset);
    }

    /**
     * 当自定义View被measure的时候，随之进行自身的measure
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if(contentView == null){
            contentView = getChildAt(0);
        }
        //最大偏移量 = 内容View完整高度 - 可视待机高度
        maxOffset = (int)(contentView.getMeasuredHeight()-visibilityHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A handler that returns false lets the event fall through to LinearLayout's own handling.
        float y= event.getY();
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                TrackingUtil.log("ACTION_DOWN:"+y);
                if(onTouchDown(y)) return true;
                break;
            case MotionEvent.ACTION_MOVE:
                TrackingUtil.log("ACTION_MOVE:"+y);
                if(onTouchMove(y))return true;
                break;
            case MotionEvent.ACTION_UP:
                TrackingUtil.log("ACTION_UP:"+y);
                if(onTouchUp(y))return true;
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 设置松手时切换弹窗状态所需的偏移占比
     * 必须在(0,1]之间，超出范围将抛IllegalArgumentException
     */
    public void setHideWeight(float hideWeight) {
        if (hideWeight <= 0 || hideWeight > 1) {
            throw new IllegalArgumentException("hideWeight should belong (0f,1f]");
        }
        this.hideWeight = hideWeight;
    }

    public void setShortSlideListener(ShortSlideListener shortSlideListener) {
        this.shortSlideListener = new WeakReference<>(shortSlideListener);
    }

    public void setVisibilityHeight(float visibilityHeight) {
        this.visibilityHeight = visibilityHeight;
    }



    public SlideBottomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context,attrs);
    }

    public SlideBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context,attrs);
    }


}
