/*
 * Do-not-disturb settings screen with an enable checkbox and start and end time rows. Times are
 * read from UserSettings as hour and minute pairs and shown through formatTime. Tapping a row
 * opens a 12-hour TimePickerDialog pre-filled with the stored value. showIn adds the screen
 * without a back-stack entry, while showReplacing replaces the content and pushes one. The static
 * accessors let other classes format times and open the pickers.
 */
package com.rennonix.ga.client.user.setting;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.rennonix.ga.client.common.app.BaseFragment;

import unnamed.EndTimeSetListener;
import unnamed.ManagerProxy;
import unnamed.NoDisturbCheckListener;
import unnamed.ShowEndTimePickerListener;
import unnamed.ShowStartTimePickerListener;
import unnamed.StartTimeSetListener;
import unnamed.UserSettings;

public class FragmentNodistrub extends BaseFragment {
    public TextView startTimeText;
    public TextView endTimeText;
    public View timeRows;
    /**
     * Fetched in onCreate, which must run before onCreateView reads the stored state and times.
     */
    public UserSettings settings;
    CheckBox noDisturbBox;
    CompoundButton.OnCheckedChangeListener checkListener = new NoDisturbCheckListener(this);
    View noDisturbRow;
    View startRow;
    View endRow;

    public static String formatTimeFor(FragmentNodistrub fragment, Pair pair) {
        return fragment.formatTime(pair);
    }

    public static void showStartPicker(FragmentNodistrub fragment) {
        fragment.showStartPicker();
    }

    public static void showEndPicker(FragmentNodistrub fragment) {
        fragment.showEndPicker();
    }

    public static void showIn(FragmentManager manager) {
        FragmentNodistrub fgm = new FragmentNodistrub();
        FragmentTransaction tx = manager.beginTransaction();
        tx.add(android.R.id.content, fgm);
        tx.commit();
    }

    public static void showReplacing(FragmentManager manager) {
        FragmentNodistrub fgm = new FragmentNodistrub();
        FragmentTransaction tx = manager.beginTransaction();
        tx.replace(android.R.id.content, fgm);
        tx.addToBackStack("");
        tx.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = ManagerProxy.getManager(UserSettings.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_setting_no_disturb, null);
        noDisturbRow = view.findViewById(R.id.news_remind_sub_options);
        noDisturbBox = (CheckBox) view.findViewById(R.id.no_disturb_check);
        timeRows = view.findViewById(R.id.nodistrub_options);
        // The stored value is applied before the listener is attached, so restoring it does not
        // trigger the change listener.
        noDisturbBox.setChecked(settings.getNoDisturb());
        noDisturbBox.setOnCheckedChangeListener(checkListener);

        startTimeText = (TextView) view.findViewById(R.id.btn_start_set);
        endTimeText = (TextView) view.findViewById(R.id.btn_end_set);
        startRow = view.findViewById(R.id.set_start_time);
        endRow = view.findViewById(R.id.set_end_time);
        startRow.setOnClickListener(new ShowStartTimePickerListener(this));
        endRow.setOnClickListener(new ShowEndTimePickerListener(this));
        // The time rows start visible only when do-not-disturb is enabled.
        if (noDisturbBox.isChecked()) {
            timeRows.setVisibility(View.VISIBLE);
        } else {
            timeRows.setVisibility(View.GONE);
        }
        // Both labels are filled from settings each time the view is built.
        refreshStartTime();
        refreshEndTime();
        return view;
    }

    private void refreshStartTime() {
        Pair<Integer, Integer> pair = settings.getStartNoDisturbTime();
        startTimeText.setText(formatTime(pair));
    }

    /**
     * Builds a period label followed by the clock text, with two-digit hours and minutes in the
     * branches below.
     */
    private String formatTime(Pair<Integer, Integer> pair) {
        String time;
        // Afternoon side: hour 12 and later.
        if (pair.first - 12 >= 0) {
            // Hour 12 always takes the next branch because 0 < 10. For example, (12, 5) gives the
            // pm label plus "12:05".
            if (pair.first - 12 == 0) {
                if (pair.first - 12 < 10) {
                    if (pair.second < 10) {
                        time = getString(R.string.core_date_pm) + "12:0" + String.valueOf(pair.second);
                    } else {
                        time = getString(R.string.core_date_pm) + "12:" + String.valueOf(pair.second);
                    }
                } else {
                    time = getString(R.string.core_date_pm) + (pair.first - 12) + ":"
                            + String.valueOf(pair.second);
                }
            } else {
                // Hours 13 to 21 map to 01 to 09. For example, (13, 30) gives the afternoon label
                // plus "01:30".
                if (pair.first - 12 < 10) {
                    if (pair.second < 10) {
                        time = getString(R.string.core_date_afternoon) + "0" + (pair.first - 12)
                                + ":0" + String.valueOf(pair.second);
                    } else {
                        time = getString(R.string.core_date_afternoon) + "0" + (pair.first - 12) + ":"
                                + String.valueOf(pair.second);
                    }
                } else {
                    // Hours 22 and 23 use the evening label: (22, 7) gives "10:07".
                    if (pair.second < 10) {
                        time = getString(R.string.core_date_evening) + (pair.first - 12) + ":0"
                                + String.valueOf(pair.second);
                    } else {
                        time = getString(R.string.core_date_evening) + (pair.first - 12) + ":"
                                + String.valueOf(pair.second);
                    }
                }
            }
        } else {
            // Before noon: hours 0 to 9 get a leading zero.
            if (pair.first < 10) {
                String text;
                // Hours 0 to 5 use the dawn label, for example (5, 0) gives "05:00". Hours 6 to 9
                // use the morning label.
                if (pair.first < 6) {
                    text = getString(R.string.core_date_dawn);
                } else {
                    text = getString(R.string.core_date_morning);
                }
                if (pair.second < 10) {
                    time = text + "0" + String.valueOf(pair.first) + ":0" + String.valueOf(pair.second);
                } else {
                    time = text + "0" + String.valueOf(pair.first) + ":" + String.valueOf(pair.second);
                }
            } else {
                // Hours 10 and 11 use the morning label, for example (11, 3) gives "11:03".
                if (pair.second < 10) {
                    time = (getString(R.string.core_date_morning) + String.valueOf(pair.first) + ":0"
                            + String.valueOf(pair.second));
                } else {
                    time = (getString(R.string.core_date_morning) + String.valueOf(pair.first) + ":"
                            + String.valueOf(pair.second));
                }
            }
        }
        return time;
    }

    private void refreshEndTime() {
        Pair<Integer, Integer> pair = settings.getEndNoDistrubTime();
        endTimeText.setText(formatTime(pair));
    }

    /**
     * Opens the picker at the stored start time. Saving is handled by StartTimeSetListener, which
     * receives this fragment.
     */
    private void showStartPicker() {
        Pair<Integer, Integer> pair = settings.getStartNoDisturbTime();
        int hour = pair.first;
        int minutes = pair.second;
        // 不使用24小时制
        TimePickerDialog pickerDialog = new TimePickerDialog(getActivity(), new StartTimeSetListener(this),
                hour, minutes, false);
        pickerDialog.show();
    }

    private void showEndPicker() {
        Pair<Integer, Integer> pair = settings.getEndNoDistrubTime();
        int hour = pair.first;
        int minutes = pair.second;
        // Same as the start picker, but it reads and saves the end time.
        TimePickerDialog pickerDialog = new TimePickerDialog(getActivity(), new EndTimeSetListener(this),
                hour, minutes, false);
        pickerDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
