/*
 * Base for actions that must settle a tunnel restriction code before producing an outcome.
 * resolveRestriction looks the code up in the TunnelRestrictionCodes document. A code without a
 * Question takes its first answer and returns outcomeForAnswer at once. A code with a Question
 * shows an alert dialog on the UI thread and returns null. In the dialog case, the two- or
 * three-choice listener later calls outcomeForAnswer with the picked answer and hands the result
 * to the application controller, so subclasses must work both directly and from a click.
 */
package app.transport;

import android.app.AlertDialog;

import adr.ui.DataScope;

import app.billing.util.AppUtil;
import app.core.services.Localizer;
import app.feedback.DocumentAction;

import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;
import com.melrevia.mobile.mobbl.core.controller.MBOutcome;
import com.melrevia.mobile.mobbl.core.controller.MBViewManager;
import com.melrevia.mobile.mobbl.core.model.MBElement;

import java.util.List;

public abstract class TunnelRestrictionAction extends DocumentAction {
	
	public MBOutcome resolveRestriction(final String inRestrictionCode
	) {
		MBOutcome outcome = null;
		List<MBElement> restrictionCodes = loadDocument("TunnelRestrictionCodes").getElementsWithName(
				"TunnelRestrictionCode");
		MBElement code = null;

		for (MBElement element : restrictionCodes) {
			// The comparison is case-sensitive and the first matching element wins. A null
			// inRestrictionCode matches nothing and ends in the exception below.
			if (element.getValueForAttribute("code").equals(inRestrictionCode)) {
				code = element;
				break;
			}
		}

		// Precondition: the code must exist in TunnelRestrictionCodes, otherwise a
		// RuntimeException stops the action.
		if (code == null) {
			throw new RuntimeException("Restriction for code "
					+ inRestrictionCode + " not found!");
		}

		List<MBElement> questions = code.getElementsWithName("Question");
		// With no Question, the first answer is applied directly without asking the user.
		if (questions.isEmpty()) {
			MBElement answer = (MBElement) code.getValueForPath("Answers[0]/Answer[0]");
			outcome = outcomeForAnswer(answer);

		} else {
			MBElement question = questions.get(0);
			String languageElement = AppUtil.getLanguageElementName(DataScope.APPLICATION);
			// fall back to English when the question has no text in the application language
			try {
				question.getValueForPath(languageElement + "[0]/@text()");
			} catch (Exception ex) {
				languageElement = "EN";
			}
			String text = (String) question.getValueForPath(languageElement + "[0]/@text()");

			AlertDialog.Builder alertDialogBuilder;
			// Answers are read from the first Answers element of the matched code only.
			List<MBElement> answers = code.getElementsWithName("Answers").get(0).getElementsWithName("Answer");
			// More than three answers are rejected. One or two get a dialog with one or two
			// buttons. The else branch reads answers 0, 1 and 2.
			if (answers.size() > 3) {
				throw new RuntimeException(
						"The question has an unsupported number of answers. Must be 1, 2 or 3");
			} else if (answers.size() <= 2) {
				// Document order decides the buttons: first is positive, second (if any) is negative.
				MBElement answerPositive = answers.get(0);
				MBElement answerNegative = answers.size() == 2 ? answers.get(1) : null;

				TwoChoiceRestrictionListener listener = new TwoChoiceRestrictionListener(this, answerPositive, answerNegative);

				alertDialogBuilder = new AlertDialog.Builder(MBViewManager
						.instance.getCurrentContext());
				alertDialogBuilder.setPositiveButton(
						Localizer.getInstance().getText(answerPositive.getValueForAttribute("name")), listener);
				// The negative button is added only for two answers. A one-answer dialog has just
				// a positive button, and the listener's negative slot stays null.
				if (answerNegative != null)
					alertDialogBuilder.setNegativeButton(Localizer.getInstance().getText(answerNegative.getValueForAttribute("name")), listener);
				alertDialogBuilder.setMessage(text);

			} else {
				// With exactly three answers, document order gives positive, neutral and negative.
				MBElement answerPositive = answers.get(0);
				MBElement answerNeutral = answers.get(1);
				MBElement answerNegative = answers.get(2);

				ThreeChoiceRestrictionListener listener = new ThreeChoiceRestrictionListener(this, answerPositive, answerNeutral, answerNegative);

				alertDialogBuilder = new AlertDialog.Builder(MBViewManager
						.instance.getCurrentContext());
				alertDialogBuilder.setPositiveButton(
						Localizer.getInstance().getText(answerPositive.getValueForAttribute("name")), listener);
				alertDialogBuilder.setNeutralButton(Localizer.getInstance().getText(answerNeutral.getValueForAttribute("name")), listener);
				alertDialogBuilder.setNegativeButton(Localizer.getInstance().getText(answerNegative.getValueForAttribute("name")), listener);
				alertDialogBuilder.setMessage(text);
			}

			// Showing the dialog is posted to the view manager's UI thread. resolveRestriction
			// returns right after posting, before any click.
			final RestrictionQuestionDialog restrictionQuestionDialog = new RestrictionQuestionDialog();
			restrictionQuestionDialog.setBuilder(alertDialogBuilder);
			MBApplicationController.instance.getViewManager().runOnUiThread(restrictionQuestionDialog);
		}
		// This is null whenever the dialog path was taken.
		return outcome;
	}

	/**
	 * Called either directly by resolveRestriction or by a dialog listener after a click, with one
	 * Answer element of the matched code.
	 */
	public abstract MBOutcome outcomeForAnswer(MBElement answer);

	/**
	 * Holds the finished builder so run can call show on the UI thread; setBuilder must be called
	 * before run.
	 */
	private class RestrictionQuestionDialog implements Runnable {

		public AlertDialog.Builder builder;

		public void setBuilder(AlertDialog.Builder builder) {
			this.builder = builder;
		}

		@Override
		public void run() {
			builder.show();
		}
	}
}
