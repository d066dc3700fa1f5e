/*
 * Applies the zodiac wheel's current selection to the activity on click, reading the wheel at that
 * moment through the activity's field.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.goddess.GoddessSignUpActivity;

public class UpdateZodiacSignClickListener implements View.OnClickListener {
    final GoddessSignUpActivity activity;

    public UpdateZodiacSignClickListener(GoddessSignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.updateZodiacSign(this.activity.zodiacWheel.getSelectedItem());
    }
}
