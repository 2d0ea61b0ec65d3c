/*
 * Dialog click listener that maps the positive, neutral and negative buttons to the answer
 * elements given at construction. It asks the owning TunnelRestrictionAction for the chosen
 * answer's outcome and passes that outcome to the application controller.
 */
package app.transport;

import android.content.DialogInterface;

import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;
import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.model.MBElement;

public class ThreeChoiceRestrictionListener implements DialogInterface.OnClickListener
{

	public final MBElement positiveElement;
	public final MBElement neutralElement;
	public final MBElement negativeElement;
	/**
	 * The action whose outcomeForAnswer turns the picked answer into an outcome.
	 */
	public final TunnelRestrictionAction action;

	public ThreeChoiceRestrictionListener(final TunnelRestrictionAction action,
			final MBElement positiveElement, final MBElement neutralElement,
			final MBElement negativeElement)
	{
		this.action = action;
		this.positiveElement = positiveElement;
		this.neutralElement = neutralElement;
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

			case DialogInterface.BUTTON_NEUTRAL:
				result = action.outcomeForAnswer(neutralElement);
				break;

			// Any other button id returns without handling an outcome.
			default:
				return;
		}
		MBApplicationController.instance.handleOutcome(result);

	}

};
