/*
 * Makes a clickable, underlined green span for agreement text. On click it compares its own text
 * with two string resources and opens the matching service or privacy page in a web page view
 * without a right button.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class AgreementSpan extends ClickableSpan{
	String linkText;
	
	public AgreementSpan(String linkText) {
		this.linkText = linkText;
	}

	@Override
	public void onClick(View view) {
		String serviceString = view.getContext().getString(R.string.phone_register_item3);
		String protocolString = view.getContext().getString(R.string.phone_register_item4);
		String url = "";

		// Matching uses exact string equality, so the span must hold the resource text itself.
		if (linkText.equals(serviceString)) {
			url = "http://app.example/serve.html";
		} else if (linkText.equals(protocolString)) {
			linkText = protocolString;
			url = "http://app.example/privacy.html";
		}
		
		NavigationUtil.openWebPageWithoutRightButton(view.getContext(), url);
	}
	
	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(Color.parseColor("#0bb75b"));
		ds.setUnderlineText(true);
	}
}
