/*
 * What the presenter needs from the screen: the entered sign-up model, a fill method for each
 * option picker, progress dialog control and the activity used to build URLs.
 */
package unnamed;

import android.app.Activity;

import java.util.List;

public interface SignUpView {

    GoddessSignUpModel getSignUpData();

    void initGameData(List<String> dataList, int maxGameCount);

    void initBustData(List<String> dataList);

    void initClassifyData(List<SignUpOption> dataList);

    void initZodiacSignData(List<String> dataList);

    void showProgressDialog();

    void dismissProgressDialog();

    Activity getActivity();
}
