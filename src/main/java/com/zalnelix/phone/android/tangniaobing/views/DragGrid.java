/*
 * A grid page of the home menu that supports drag-and-drop between cells. A long press records the
 * cell's position and view, stores this grid's page in IndexConfig.curentPage and stops the parent
 * from intercepting touches. Moves then translate that view with the finger and, near either edge,
 * turn the enclosing ViewPager, guarded by IndexConfig.isChangingPage. On release, the grid the
 * pager currently shows is found, the drop point is converted into its coordinates, and a real
 * move is reported to the listener. The shared IndexConfig fields carry state across grid
 * instances.
 */
package com.zalnelix.phone.android.tangniaobing.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.zalnelix.phone.android.tangniaobing.beans.IndexConfig;

/**
 * One page of Home's menu. A long press lifts a cell; the cell follows the finger and is dropped
 * on another cell of this page or, once the finger has been held at the screen's edge and the
 * pager has turned, of another page. The drop goes to the DragGridListener.
 */
public class DragGrid extends GridView implements AdapterView.OnItemLongClickListener {
    /** How close to the side, as a share of the width, a held finger turns the page. */
    private static final float EDGE = 0.1f;

    /**
     * This grid's page index in the pager, compared with getCurrentItem to find the drop grid.
     */
    private final int page;
    private DragGridListener listener;
    private View draggedView;
    /**
     * INVALID_POSITION while no drag is in progress; draggedView is null then too.
     */
    private int from = INVALID_POSITION;
    /**
     * Where the finger went down; the dragged view's translation is the offset from this point.
     */
    private float downX;
    private float downY;

    public DragGrid(Context context, int page) {
        super(context);
        this.page = page;
        setOnItemLongClickListener(this);
    }

    public void setDragGridListener(DragGridListener listener) {
        this.listener = listener;
    }

    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        from = position;
        draggedView = view;
        // The start page goes into shared state because the release may come while the pager shows
        // another page.
        IndexConfig.curentPage = page;
        // Hidden until the first move, which shows it again under the finger.
        view.setVisibility(View.INVISIBLE);
        if (getParent() != null) {
            // Keeps the ViewPager from treating the drag's horizontal moves as a page swipe.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Consuming the long press keeps it from also acting as a click.
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Records the down point even when a child takes the gesture, so a drag started later
            // by a long press has its origin.
            downX = ev.getX();
            downY = ev.getY();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (draggedView == null) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                downX = ev.getX();
                downY = ev.getY();
            }
            return super.onTouchEvent(ev);
        }
        // Edge paging and cross-page drops work only when the grid is a direct child of a
        // ViewPager.
        ViewPager pager = getParent() instanceof ViewPager ? (ViewPager) getParent() : null;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                draggedView.setVisibility(View.VISIBLE);
                draggedView.setTranslationX(ev.getX() - downX);
                draggedView.setTranslationY(ev.getY() - downY);
                // isChangingPage stops a held finger from turning more than one page while it is
                // set; this class only ever sets it.
                if (pager != null && !IndexConfig.isChangingPage) {
                    int current = pager.getCurrentItem();
                    // With a grid 720 pixels wide, x below 72 turns back and x above 648 turns
                    // forward, unless the pager is already on its first or last page.
                    if (ev.getX() < getWidth() * EDGE && current > 0) {
                        IndexConfig.isChangingPage = true;
                        pager.setCurrentItem(current - 1);
                    } else if (ev.getX() > getWidth() * (1 - EDGE) && current < pager.getAdapter().getCount() - 1) {
                        IndexConfig.isChangingPage = true;
                        pager.setCurrentItem(current + 1);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                draggedView.setTranslationX(0);
                draggedView.setTranslationY(0);
                DragGrid target = this;
                if (pager != null) {
                    for (int i = 0; i < pager.getChildCount(); i++) {
                        View child = pager.getChildAt(i);
                        // Picks the child grid whose page equals the pager's current item. If none
                        // matches, the drop falls back to this grid.
                        if (child instanceof DragGrid && ((DragGrid) child).page == pager.getCurrentItem()) {
                            target = (DragGrid) child;
                        }
                    }
                }
                // The event is relative to this grid; the pages lie side by side in the pager.
                int to = target.pointToPosition((int) ev.getX() + getLeft() - target.getLeft(),
                        (int) ev.getY() + getTop() - target.getTop());
                // CANCEL only resets. A drop counts on UP over a cell, and only when it changes
                // the cell or the page.
                if (ev.getAction() == MotionEvent.ACTION_UP && to != INVALID_POSITION && listener != null
                        && (to != from || target != this)) {
                    // num is the start page minus the drop page; dragging from page 2 to page 0
                    // gives 2.
                    listener.moveItem(to, from, IndexConfig.curentPage - target.page);
                }
                // Restores the view and clears the drag state, so the next touch goes back to
                // plain GridView handling.
                draggedView.setVisibility(View.VISIBLE);
                draggedView = null;
                from = INVALID_POSITION;
                return true;
            default:
                // Other actions during a drag are consumed, so the grid neither scrolls nor
                // clicks.
                return true;
        }
    }
}
