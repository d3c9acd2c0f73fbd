// Replacement in stubs/ for yanzhenjie SwipeRecyclerView's SwipeMenuRecyclerView (not the real library).
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A RecyclerView whose rows slide sideways to show the menu buttons the creator gives: each row is
 * wrapped in a horizontal scroller holding [left menu | item | right menu].
 */
public class SwipeMenuRecyclerView extends RecyclerView {
    private SwipeMenuCreator menuCreator;
    private SwipeMenuItemClickListener menuItemClickListener;

    public SwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        this.menuCreator = creator;
    }

    public void setSwipeMenuItemClickListener(SwipeMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter == null || menuCreator == null ? adapter : new Wrapper(adapter));
    }

    private class Wrapper extends Adapter<ViewHolder> {
        private final Adapter<ViewHolder> inner;

        Wrapper(Adapter<ViewHolder> inner) {
            this.inner = inner;
            setHasStableIds(inner.hasStableIds());
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start, count);
                }

                @Override
                public void onItemRangeChanged(int start, int count, Object payload) {
                    notifyItemRangeChanged(start, count, payload);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start, count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start, count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            return inner.getItemViewType(position);
        }

        @Override
        public long getItemId(int position) {
            return inner.getItemId(position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder innerHolder = inner.onCreateViewHolder(parent, viewType);
            SwipeMenu left = new SwipeMenu(SwipeMenu.LEFT_DIRECTION);
            SwipeMenu right = new SwipeMenu(SwipeMenu.RIGHT_DIRECTION);
            menuCreator.onCreateMenu(left, right, viewType);

            final HorizontalScrollView row = new HorizontalScrollView(parent.getContext());
            row.setHorizontalScrollBarEnabled(false);
            row.setOverScrollMode(OVER_SCROLL_NEVER);
            LinearLayout content = new LinearLayout(parent.getContext());
            content.setOrientation(LinearLayout.HORIZONTAL);
            row.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            final LinearLayout leftMenu = menuView(row, left);
            final LinearLayout rightMenu = menuView(row, right);
            content.addView(leftMenu);
            ViewGroup.LayoutParams itemParams = innerHolder.itemView.getLayoutParams();
            int itemHeight = itemParams == null ? ViewGroup.LayoutParams.WRAP_CONTENT : itemParams.height;
            content.addView(innerHolder.itemView, new LinearLayout.LayoutParams(parent.getWidth(), itemHeight));
            content.addView(rightMenu);
            row.setTag(innerHolder);
            // Settle fully open or closed when the finger lifts.
            row.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    int closed = leftMenu.getWidth();
                    int x = row.getScrollX();
                    int target = x > closed + rightMenu.getWidth() / 2 ? closed + rightMenu.getWidth()
                            : x < closed / 2 ? 0 : closed;
                    row.post(() -> row.smoothScrollTo(target, 0));
                }
                return false;
            });
            return new ViewHolder(row) {
            };
        }

        private LinearLayout menuView(HorizontalScrollView row, SwipeMenu menu) {
            LinearLayout layout = new LinearLayout(row.getContext());
            layout.setOrientation(LinearLayout.HORIZONTAL);
            List<SwipeMenuItem> items = menu.getMenuItems();
            for (int i = 0; i < items.size(); i++) {
                SwipeMenuItem item = items.get(i);
                TextView button = new TextView(row.getContext());
                button.setGravity(Gravity.CENTER);
                button.setText(item.getText());
                button.setTextColor(item.getTextColor());
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTextSize());
                button.setBackgroundColor(item.getBackgroundColor());
                final int index = i;
                final int direction = menu.getDirection();
                button.setOnClickListener(v -> {
                    ViewHolder holder = findContainingViewHolder(row);
                    if (menuItemClickListener != null && holder != null) {
                        menuItemClickListener.onItemClick(new SwipeMenuBridge(row, direction, index),
                                holder.getAdapterPosition());
                    }
                });
                layout.addView(button, new LinearLayout.LayoutParams(item.getWidth(),
                        item.getHeight() == ViewGroup.LayoutParams.MATCH_PARENT ? ViewGroup.LayoutParams.MATCH_PARENT : item.getHeight()));
            }
            return layout;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            HorizontalScrollView row = (HorizontalScrollView) holder.itemView;
            ViewHolder innerHolder = (ViewHolder) row.getTag();
            View item = innerHolder.itemView;
            ViewGroup.LayoutParams lp = item.getLayoutParams();
            if (getWidth() > 0 && lp.width != getWidth()) {
                lp.width = getWidth();
                item.setLayoutParams(lp);
            }
            inner.bindViewHolder(innerHolder, position);
            View leftMenu = ((ViewGroup) row.getChildAt(0)).getChildAt(0);
            row.post(() -> row.scrollTo(leftMenu.getWidth(), 0));
        }
    }
}
