package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.rennonix.ga.client.gamecircles.GameCirclesMessagePublishActivity;

/**
 * Content of a new topic: send is allowed once it holds more than whitespace (or pictures are
 * attached).
 */
public class ContentTextWatcher implements TextWatcher {

    final GameCirclesMessagePublishActivity activity;

    public ContentTextWatcher(GameCirclesMessagePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable e) {
        activity.setRightButtonEnabledContent(e.toString().trim().length() > 0);
    }
}
