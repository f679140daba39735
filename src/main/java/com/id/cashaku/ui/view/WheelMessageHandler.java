/*
 * Finishes a WheelView fling with two message kinds on the given looper. While the scroller is
 * running, the inertia message posts itself again every 30 ms. When it stops, an aligned wheel
 * gets the finish message at once; a misaligned one first starts a short snap to the nearest item,
 * and the finish message waits as long as the snap lasts. The finish message carries the old and
 * new index in arg1 and arg2. It resets the scroll state, notifies listeners if the index changed,
 * stores the new index and applies any pending selection. msg.obj goes through both steps
 * unchanged.
 */
package com.id.cashaku.ui.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.dialog.PickerDialog;

public final class WheelMessageHandler extends Handler
{

    /**
     * 项目滚动枚举
     */
    public static final int MESSAGE_WHAT_INERTIA_SCROLL = 1;
    public static final int MESSAGE_WHAT_SMOOTH_SCROLL_AFTER_INERTIA = 2;

    /**
     * Every step reads and writes this view's fields directly, on the handler's looper thread.
     */
    public final WheelView wheelView;

    public WheelMessageHandler(WheelView wheelView, Looper looper)
    {
        super(looper);
        this.wheelView = wheelView;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case MESSAGE_WHAT_INERTIA_SCROLL:
                // 惯性滚动
                handleMessageInertiaScroll(msg);
                break;
            case MESSAGE_WHAT_SMOOTH_SCROLL_AFTER_INERTIA:
                // 顺滑（需要）滚动(待处理项和已选项有间隙)
                handleMessageSmoothScrollAfterInertia(msg);
                break;
            default:
                break;
        }
    }

    private void handleMessageInertiaScroll(Message msg)
    {

        // While the scroller runs, scrollState is raised from 0 to 1 and the check is posted
        // again.
        if (!wheelView.scrollHelper.scroller.isFinished())
        {
            // 惯性滚动尚未结束，稍后再次检查
            if (wheelView.scrollState == 0)
            {
                wheelView.updateScrollState(1);
            }
            // Polls every 30 ms and passes the original obj flag on.
            wheelView.scrollHandler.sendMessageDelayed(
                    wheelView.buildMessage(
                            MESSAGE_WHAT_INERTIA_SCROLL,
                            0,
                            0,
                            msg.obj
                    ),
                    30L
            );
        }
        else
        {
            final int itemHeightOffset = wheelView.itemOffset;

            // An itemOffset of 0 means the wheel already rests on an item, so the finish message
            // goes out with no delay and no snap.
            if (itemHeightOffset == 0)
            {
                // 惯性滚动完成
                wheelView.updateScrollState(0);
                wheelView.scrollHandler.sendMessageDelayed(
                        wheelView.buildMessage(
                                MESSAGE_WHAT_SMOOTH_SCROLL_AFTER_INERTIA,
                                wheelView.prevPickedIndex,
                                wheelView.getIndexAtY(wheelView.currentY),
                                msg.obj
                        ),
                        0
                );
                return;
            }

            // 与已选项未对齐，顺滑滚动到对齐位置
            if (wheelView.scrollState == 0)
            {
                wheelView.updateScrollState(1);
            }

            int toY;               // 继续滚动的时长基数
            int finalPickedIndex;  // 惯性滚动结束后应该选中第finalPickedIndex项
            int offsetToFinalY;    // finalPickedIndex距离Final的Y轴高度

            // The snap goes to the nearer item. With itemHeight 100 and offset -70, -70 < -50, so
            // it moves 30 and toY = 30 * 300 / 100 = 90, giving 180 ms. With offset -20 it moves
            // -20 and toY = 60, giving 120 ms.
            if (itemHeightOffset < -wheelView.itemHeight / 2)
            {
                offsetToFinalY = itemHeightOffset + wheelView.itemHeight;
                toY = (int) (offsetToFinalY * 300.0F / wheelView.itemHeight);
                // The duration toY * 2 is also the delay of the finish message below, so that
                // message arrives once the snap should have ended.
                wheelView.scrollHelper.startScroll(wheelView.currentY, offsetToFinalY, toY * 2);
                // The picked index is read at the position the snap ends on: one item further when
                // moving forward, at the current offset otherwise.
                finalPickedIndex = wheelView.getIndexAtY(wheelView.currentY + wheelView.itemHeight + wheelView.itemOffset);
            }
            else
            {
                offsetToFinalY = itemHeightOffset;
                toY = (int) (-offsetToFinalY * 300.0F / wheelView.itemHeight);
                wheelView.scrollHelper.startScroll(wheelView.currentY, offsetToFinalY, toY * 2);
                finalPickedIndex = wheelView.getIndexAtY(wheelView.currentY + wheelView.itemOffset);
            }

            // postInvalidate lets the redraw be requested from the handler's thread.
            wheelView.postInvalidate();
            wheelView.scrollHandler.sendMessageDelayed(
                    wheelView.buildMessage(
                            MESSAGE_WHAT_SMOOTH_SCROLL_AFTER_INERTIA,
                            wheelView.prevPickedIndex,
                            finalPickedIndex,
                            msg.obj
                    ),
                    toY * 2
            );

        }

    }

    private void handleMessageSmoothScrollAfterInertia(Message msg)
    {

        wheelView.updateScrollState(0);

        // Listeners are called only when the index changed; stopping on the same item skips them.
        if (msg.arg1 != msg.arg2)
        {
            boolean needAnimation = true;
            // The flag counts as true unless obj is a Boolean, so a null obj still notifies.
            if (msg.obj != null
                    && msg.obj instanceof Boolean)
            {
                needAnimation = (boolean) msg.obj;
            }

            if (needAnimation)
            {
                WheelView.OnValueChangeListener valueListener = wheelView.valueChangeListener;
                if (valueListener != null)
                {
                    // arg2 is an index, so the value adds minValue; with minValue 1 and arg2 4 the
                    // value is 5. It is then mapped back into displayedValues by subtracting the
                    // picker's own min value.
                    final int value = msg.arg2 + wheelView.minValue;
                    // The value listener has to be a PickerDialog; the cast fails for any other
                    // implementation.
                    PickerDialog pickerDialog = (PickerDialog) valueListener;
                    String[] displayedValues = pickerDialog.picker.getDisplayedValues();
                    if (displayedValues != null)
                    {
                        PickerDialog.OnPickListener pickListener = pickerDialog.pickListener;
                        if (pickListener != null)
                        {
                            String pickedValue = displayedValues[value - pickerDialog.picker.getMinValue()];
                            pickListener.onPick();
                        }
                    }
                }

                WheelView.OnScrollFinishListener scrollListener = wheelView.scrollFinishListener;
                if (scrollListener != null)
                {
                    scrollListener.onScrollFinish();
                }
            }
        }

        // Stored even when nothing changed, so the next fling compares against where the wheel
        // actually stopped.
        wheelView.prevPickedIndex = msg.arg2;

        // A selection that was asked for during the scroll is applied here without animation, and
        // then both flags are cleared and a redraw is requested.
        if (wheelView.pendingSelection)
        {
            wheelView.pendingSelection = false;
            wheelView.selectIndex(
                    wheelView.getPickedIndexRelativeToRaw() - wheelView.indexOffset,
                    false
            );
            wheelView.selectionDirty = false;
            wheelView.postInvalidate();
        }
    }

}
