// Stand-in for Android-PickerView's TimePopupWindow (com.bigkoo.pickerview, not served): a popup with a
// date and a time picker; its 确定 button gives the chosen time to the listener and closes the popup.
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePopupWindow extends PopupWindow {

    public enum Type { ALL }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final DatePicker datePicker;
    private final TimePicker timePicker;
    private OnTimeSelectListener listener;

    /**
     * The type argument is ignored: this stub always shows a date picker and a 24-hour time
     * picker, while the library's popup shows the wheels that the given type selects.
     */
    public TimePopupWindow(Context context, Type type) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        Button sure = new Button(context);
        sure.setText("确定");
        datePicker = new DatePicker(context);
        timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        layout.addView(sure);
        layout.addView(datePicker);
        layout.addView(timePicker);
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(layout);
        setContentView(scrollView);
        setFocusable(true);
        sure.setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                    timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);
            calendar.set(Calendar.MILLISECOND, 0);
            listener.onTimeSelect(calendar.getTime());
            dismiss();
        });
    }

    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }
}
