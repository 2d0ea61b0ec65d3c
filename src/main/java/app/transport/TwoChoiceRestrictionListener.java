/*
 * Dialog click listener that maps the positive or negative button to a call to outcomeForAnswer on
 * the owning TunnelRestrictionAction with the matching answer element. It then passes the result
 * to the application controller.
 */
package app.transport;

import android.content.DialogInterface;

import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;
import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.model.MBElement;

public class TwoChoiceRestrictionListener implements DialogInterface.OnClickListener
{

	/**
	 * This is null for a one-answer dialog. No negative button is added then, so this slot is
	 * never picked.
	 */
	public final MBElement negativeElement;
	public final MBElement positiveElement;
	public final TunnelRestrictionAction action;

	public TwoChoiceRestrictionListener(final TunnelRestrictionAction action,
			final MBElement positiveElement, final MBElement negativeElement)
	{
		this.action = action;
		this.positiveElement = positiveElement;
		this.negativeElement = negativeElement;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		MBOutcome result = null;
		switch (which)
		{
			case DialogInterface.BUTTON_POSITIVE:
				result = action.outcomeForAnswer(positiveElement);
				break;

			case DialogInterface.BUTTON_NEGATIVE:
				result = action.outcomeForAnswer(negativeElement);
				break;

			// Other buttons, such as neutral, are ignored without handling an outcome.
			default:
				return;
		}
		MBApplicationController.instance.handleOutcome(result);

	}

};
