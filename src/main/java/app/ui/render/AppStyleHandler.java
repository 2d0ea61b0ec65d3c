/*
 * Turns string tags and field or section ids into concrete Android view styling, taking colors,
 * text sizes, typefaces and border drawables from the AppStyle singleton, image drawables from
 * ImageResources and sizes from the static Dimens values. Each public method gets a view plus a
 * tag, a FieldComponent or a FormSection, walks an if/else chain of case-sensitive string
 * comparisons and changes the view in place; most chains leave a view untouched when nothing
 * matches. styleLabel is the one path that reads application data, putting a notification count
 * into a label before handing off to styleLabelByTag. Several methods append child views (arrow
 * icons, badges, an info button), so their results depend on the children already present and on
 * being called once per view.
 */
package app.ui.render;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils.TruncateAt;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.billing.util.AppUtil;
import app.client.android.framework.core.view.FieldComponent;
import app.client.android.framework.core.view.FormSection;
import app.client.android.framework.core.view.builder.StyleHandler;
import app.core.services.DocumentStore;
import app.core.services.ImageResources;
import app.core.util.Dimens;
import adr.ui.AppStyle;
import adr.ui.AppStyle.BorderStyle;
import adr.ui.AppStyle.ColorKey;
import adr.ui.AppStyle.HeaderStyle;
import adr.ui.AppStyle.TextStyle;

import com.melrevia.mobile.mobbl.core.controller.MBViewManager;

/**
 * Has no fields, so every call is independent and all shared state lives in the singletons and
 * static Dimens values it reads.
 */
public class AppStyleHandler extends StyleHandler {
	/**
	 * Exact, case-sensitive match of the tag against the constants below; the first match wins and
	 * a null or unknown tag leaves the view as it was, because "X".equals(null) is false. Branches
	 * that set only a color keep whatever size and typeface the view already had. styleLabel calls
	 * this with the field id as the tag.
	 */
	public void styleLabelByTag(final TextView textView, final String tag) {
		if ("PRIMARY_LABEL".equals(tag)) {
			textView.setTextColor(AppStyle.getInstance().getColor(ColorKey.BLUE));
			textView.setTypeface(AppStyle.getInstance().getTypeface(TextStyle.LABEL_PRIMARY));
			textView.setTextSize(AppStyle.getInstance().getTextSize(TextStyle.LABEL_PRIMARY));
		} else if ("SECONDARY_LABEL".equals(tag)) {
			textView.setTextColor(AppStyle.getInstance().getColor(ColorKey.GRAY));
		} else if ("LABEL-REGISTRATION-EMAIL".equals(tag)) {
			textView.setTextColor(AppStyle.getInstance().getColor(ColorKey.GRAY));
			textView.setTextSize(AppStyle.getInstance().getTextSize(TextStyle.LABEL_REGISTRATION_EMAIL));
			textView.setTypeface(AppStyle.getInstance().getTypeface(TextStyle.LABEL_REGISTRATION_EMAIL));
			textView.setPadding(Dimens.panelPadding, 0, 0, 0);
		} else if ("SUBLABEL-REGISTRATION-EMAIL".equals(tag)) {
			textView.setTextColor(AppStyle.getInstance().getColor(ColorKey.GRAY));
			textView.setTextSize(AppStyle.getInstance().getTextSize(TextStyle.SUBLABEL_REGISTRATION_EMAIL));
			textView.setPadding(Dimens.panelPadding, 0, Dimens.panelPadding, 0);
		} else if ("LABEL-GEVI-UN-DETAIL-LEFT".equals(tag)) {
			textView.setTextColor(AppStyle.getInstance().getColor(ColorKey.GRAY));
			// A fixed 45dp width with wrap-content height; setLayoutParams replaces the view's
			// current params, so any parent-specific values such as a LinearLayout weight are
			// lost. Text wider than 45dp is cut with an ellipsis at the end.
			textView.setLayoutParams(new ViewGroup.LayoutParams(AppUtil.dpToPx(textView.getContext(), 45.0f), LayoutParams.WRAP_CONTENT));
			textView.setEllipsize(TruncateAt.END);
		} else if ("LABEL-GEVI-UN-DETAIL-RIGHT".equals(tag)) {
			textView.setTextColor(AppStyle.getInstance().getColor(ColorKey.BLUE));
			textView.setTextSize(AppStyle.getInstance().getTextSize(TextStyle.LABEL_PRIMARY));
			textView.setTypeface(AppStyle.getInstance().getTypeface(TextStyle.LABEL_PRIMARY));
			// Only the right padding is set, labelEndPadding, which replaces any left, top or
			// bottom padding the view had.
			textView.setPadding(0, 0, Dimens.labelEndPadding, 0);
		} else if ("LABEL-GEVI-UN-DETAIL-RIGHT-NO-ACTION".equals(tag)) {
			// Same as the RIGHT branch above except for the gray color.
			textView.setTextColor(AppStyle.getInstance().getColor(ColorKey.GRAY));
			textView.setTextSize(AppStyle.getInstance().getTextSize(TextStyle.LABEL_PRIMARY));
			textView.setTypeface(AppStyle.getInstance().getTypeface(TextStyle.LABEL_PRIMARY));
			textView.setPadding(0, 0, Dimens.labelEndPadding, 0);
		} else if ("LABEL-HAZARD-LABEL-LEFT".equals(tag)) {
			textView.setTextColor(AppStyle.getInstance().getColor(ColorKey.GRAY));
			// Same kind of fixed-width left column as LABEL-GEVI-UN-DETAIL-LEFT, but 50dp wide and
			// with no ellipsis.
			textView.setLayoutParams(new ViewGroup.LayoutParams(AppUtil.dpToPx(textView.getContext(), 50.0f), LayoutParams.WRAP_CONTENT));
		} else if ("LABEL-HAZARD-LABEL-RIGHT".equals(tag)) {
			textView.setTextColor(AppStyle.getInstance().getColor(ColorKey.BLUE));
			textView.setTextSize(AppStyle.getInstance().getTextSize(TextStyle.LABEL_PRIMARY));
			textView.setTypeface(AppStyle.getInstance().getTypeface(TextStyle.LABEL_PRIMARY));
		} else if ("LABEL-GEVI-UN-DETAIL-HAZARD-LABEL".equals(tag)) {
			textView.setTextColor(AppStyle.getInstance().getColor(ColorKey.GRAY));
			textView.setTextSize(AppStyle.getInstance().getTextSize(TextStyle.LABEL_PRIMARY));
			textView.setTypeface(AppStyle.getInstance().getTypeface(TextStyle.LABEL_PRIMARY));
		} else if ("LABEL-GEVI-UN-DETAIL-ADDITIONAL-INFO".equals(tag)) {
			textView.setTextColor(AppStyle.getInstance().getColor(ColorKey.GRAY));
			textView.setTextSize(AppStyle.getInstance().getTextSize(TextStyle.LABEL_PRIMARY));
			textView.setTypeface(AppStyle.getInstance().getTypeface(TextStyle.LABEL_PRIMARY));
		} else if ("LABEL-HAZARD-OVERVIEW-HEADER".equals(tag)) {
			textView.setGravity(Gravity.CENTER_HORIZONTAL);
			textView.setTextColor(AppStyle.getInstance().getColor(ColorKey.GRAY));
			textView.setTextSize(AppStyle.getInstance().getTextSize(TextStyle.LABEL_PRIMARY));
			textView.setTypeface(AppStyle.getInstance().getTypeface(TextStyle.LABEL_PRIMARY));
		} else if ("LABEL-VIDEO-TITLE".equals(tag)) {
			// Turning off single-line mode lets the title wrap onto as many lines as it needs,
			// since no line limit is set here.
			textView.setSingleLine(false);
			textView.setTextColor(AppStyle.getInstance().getColor(ColorKey.BLUE));
			textView.setTypeface(AppStyle.getInstance().getTypeface(TextStyle.LABEL_PRIMARY));
			textView.setTextSize(AppStyle.getInstance().getTextSize(TextStyle.LABEL_PRIMARY));
			textView.setPadding(0, 0, Dimens.labelEndPadding, 0);
		} else if ("LABEL-MORE-SUBSTANCES-WARNING".equals(tag)) {
			textView.setSingleLine(false);
			textView.setTextColor(AppStyle.getInstance().getColor(ColorKey.LABEL_SUBSTANCES_WARNING));
			textView.setTypeface(AppStyle.getInstance().getTypeface(TextStyle.LABEL_SUBSTANCES_WARNING));
			textView.setTextSize(AppStyle.getInstance().getTextSize(TextStyle.LABEL_SUBSTANCES_WARNING));
			textView.setPadding(0, 0, Dimens.labelEndPadding, 0);
		} else if ("LABEL-NEWS-LIST-HEADER".equals(tag)) {
			textView.setSingleLine(false);
			// At most three lines; clearing the ellipsize mode means a longer header is clipped
			// after the third line with no ellipsis.
			textView.setMaxLines(3);
			textView.setEllipsize(null);
			textView.setTextColor(AppStyle.getInstance().getColor(ColorKey.LABEL_NEWS_LIST_HEADER));
			textView.setTypeface(AppStyle.getInstance().getTypeface(TextStyle.LABEL_NEWS_LIST_HEADER));
			textView.setTextSize(AppStyle.getInstance().getTextSize(TextStyle.LABEL_NEWS_LIST_HEADER));
		} else if ("NEWS-TITLE".equals(tag)) {
			textView.setTextColor(AppStyle.getInstance().getColor(ColorKey.BLUE));
			textView.setTextSize(AppStyle.getInstance().getTextSize(TextStyle.LABEL_PRIMARY));
			textView.setTypeface(AppStyle.getInstance().getTypeface(TextStyle.LABEL_PRIMARY));
			textView.setSingleLine(false);
			// setLines(2) fixes the height at exactly two lines, so a one-line title still takes
			// two lines and a longer one ends in an ellipsis on the second.
			textView.setLines(2);
			textView.setEllipsize(TruncateAt.END);
		} else if ("LABEL-NEWS-DETAIL-HEADER".equals(tag)) {
			textView.setTextColor(AppStyle.getInstance().getColor(ColorKey.GRAY));
			textView.setTextSize(AppStyle.getInstance().getTextSize(TextStyle.LABEL_PRIMARY));
			textView.setSingleLine(false);
			// Up to four lines, clipped without ellipsis; unlike the other header branches no
			// typeface is set.
			textView.setMaxLines(4);
			textView.setEllipsize(null);
		} else if ("LABEL-THOUSAND-POINTS-HEADER".equals(tag)) {
			textView.setTextColor(AppStyle.getInstance().getColor(ColorKey.GRAY));
			textView.setTextSize(AppStyle.getInstance().getTextSize(TextStyle.LABEL_GEVI_DESC));
			textView.setTypeface(AppStyle.getInstance().getTypeface(TextStyle.LABEL_GEVI_DESC));
		} else if ("LABEL-TEXT-ON-BILL-PRO".equals(tag)) {
			textView.setTextColor(AppStyle.getInstance().getColor(ColorKey.BLUE));
			textView.setTextSize(AppStyle.getInstance().getTextSize(TextStyle.LABEL_PRIMARY));
			textView.setTypeface(AppStyle.getInstance().getTypeface(TextStyle.LABEL_PRIMARY));
			textView.setPadding(0, 0, Dimens.labelEndPadding, 0);
			textView.setSingleLine(false);
			textView.setMaxLines(2);
		}
	}

	@Override
	public void styleFieldText(final TextView textView, final FieldComponent field) {
		// The field id is the style key; field must not be null here, since its id is read before
		// any check.
		final String style = field.id;

		// An id that AppUtil.isEmpty reports as empty still gets the gray color; any other id not
		// listed below leaves the view unchanged.
		if (AppUtil.isEmpty(style)) {
			textView.setTextColor(AppStyle.getInstance().getColor(ColorKey.GRAY));
		} else if ("LABEL-LIST-EMPTY".equals(style)) {
			textView.setTextColor(AppStyle.getInstance().getColor(ColorKey.GRAY));
			textView.setTextSize(AppStyle.getInstance().getTextSize(TextStyle.LABEL_TRANSPORT_LIST_EMPTY));
			textView.setTypeface(AppStyle.getInstance().getTypeface(TextStyle.LABEL_TRANSPORT_LIST_EMPTY));
		} else if ("LABEL-ADR_EXPIRED_WARNING".equals(style)) {
			textView.setTextColor(AppStyle.getInstance().getColor(ColorKey.LABEL_SUBSTANCES_WARNING));
			textView.setTypeface(AppStyle.getInstance().getTypeface(TextStyle.LABEL_SUBSTANCES_WARNING));
			textView.setTextSize(AppStyle.getInstance().getTextSize(TextStyle.LABEL_SUBSTANCES_WARNING));
			// Same warning color, typeface, size and right padding as the
			// LABEL-MORE-SUBSTANCES-WARNING branch of styleLabelByTag.
			textView.setPadding(0, 0, Dimens.labelEndPadding, 0);
		} else if ("LABEL-TEXT-ON-BILL-PRO-NOT-AVAILABLE".equals(style)) {
			textView.setTextColor(AppStyle.getInstance().getColor(ColorKey.GRAY));
			textView.setPadding(0, 0, Dimens.labelEndPadding, 0);
		}
	}

	@Override
	public void styleSectionTitle(final TextView textView, final FormSection section) {

		// Base styling applied to every section title first; the branches below only replace the
		// padding.
		textView.setTextColor(AppStyle.getInstance().getColor(ColorKey.GRAY));
		textView.setTextSize(AppStyle.getInstance().getTextSize(TextStyle.LABEL_GEVI_DESC));
		textView.setTypeface(AppStyle.getInstance().getTypeface(TextStyle.LABEL_GEVI_DESC));
		textView.setPadding(Dimens.contentPadding, 0, 0, 0);

		// These two ids keep the base padding, contentPadding on the left only.
		if ("PANEL-GEVI-UN-DETAIL-HAZARD-LABELS".equals(section.id) || "PANEL-GEVI-UN-DETAIL-HAZARD-IDENTIFICATION".equals(section.id)) {

			// No extra styling for these panels

		} else if ("PANEL-GEVI-UN-DETAIL-TEXT-ON-BILL".equals(section.id)) {

			// Left padding goes to zero while top and right padding are added, and wrap-content
			// params keep the title from filling the row; styleSection turns this same section id
			// into a horizontal row with an info button appended.
			textView.setPadding(0, Dimens.innerPadding, Dimens.panelPadding, 0);
			textView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		} else if ("PANEL-GEVI-UN-DETAIL-SPECIAL-PROVISIONS".equals(section.id) || "PANEL-GEVI-UN-DETAIL-QUANTITIES-LIMITED".equals(section.id) || "PANEL-GEVI-UN-DETAIL-PACKAGING".equals(section.id)
				|| "PANEL-GEVI-UN-DETAIL-TRANSPORT".equals(section.id) || "PANEL-GEVI-UN-DETAIL-ADR".equals(section.id) || "PANEL-GEVI-UN-DETAIL-PROVISIONS-CARRIAGE".equals(section.id)
				|| "PANEL-IN-APP-PURCHASE-CATEGORY".equals(section.id)) {

			// Drops the left padding and adds innerPadding on top. This list is shorter than the
			// matching one in styleSection, so ids listed only there keep the base contentPadding.
			textView.setPadding(0, Dimens.innerPadding, 0, 0);
		}
	}

	@Override
	public void styleField(View component, final FieldComponent field) {
		// Fetched once and reused for every lookup in this call.
		final AppStyle appStyle = AppStyle.getInstance();
		final String name = field.id;

		// The GEVI/UN styling applies only to EditTexts with a non-empty id. An EditText with some
		// other non-empty id matches neither inner branch and is left alone, because the
		// cursor-and-gravity branch below only runs when the id is empty. Any other view type is
		// never touched.
		if (component instanceof EditText && AppUtil.isNotEmpty(name)) {

			if ("INPUTGEVI".equals(name)) {
				final EditText editText = (EditText) component;

				// Fixed 60dp width with wrap-content height, replacing any params the parent set.
				editText.setLayoutParams(new ViewGroup.LayoutParams(AppUtil.dpToPx(component.getContext(), 60.0f), LayoutParams.WRAP_CONTENT));
				editText.setGravity(Gravity.CENTER_HORIZONTAL);
				editText.setBackgroundDrawable(appStyle.getBorderDrawable(BorderStyle.INPUT_GEVI));
				editText.setTextSize(appStyle.getTextSize(TextStyle.INPUT_GEVI));
				editText.setTypeface(appStyle.getTypeface(TextStyle.INPUT_GEVI));
				editText.setHintTextColor(appStyle.getColor(ColorKey.INPUT_GEVI));
				// Caps input at four characters; setFilters replaces any filters already on the
				// view rather than adding to them.
				editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });
				// Free text with each word capitalised and keyboard suggestions turned off.
				editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
			} else if ("INPUTUN".equals(name)) {
				final EditText editText = (EditText) component;

				editText.setLayoutParams(new ViewGroup.LayoutParams(AppUtil.dpToPx(component.getContext(), 60.0f), LayoutParams.WRAP_CONTENT));
				editText.setGravity(Gravity.CENTER_HORIZONTAL);
				editText.setTextSize(appStyle.getTextSize(TextStyle.INPUT_UN));
				editText.setTypeface(appStyle.getTypeface(TextStyle.INPUT_GEVI));
				editText.setBackgroundDrawable(appStyle.getBorderDrawable(BorderStyle.INPUT_UN));
				editText.setHintTextColor(appStyle.getColor(ColorKey.INPUT_UN));
				editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });
				// Numeric keyboard only, still capped at four characters by the filter above, with
				// a Done action on the keyboard.
				editText.setInputType(InputType.TYPE_CLASS_NUMBER);
				editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
			}
		} else if (component instanceof EditText) {
			final EditText editText = (EditText) component;

			// Puts the cursor after the last character of the existing text; for empty text the
			// selection is at index 0.
			editText.setSelection(editText.getText().length());
			editText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		}
	}

	@Override
	public void styleBackground(final View component) {
		// Same white background for every view passed in, with no tag check.
		component.setBackgroundColor(Color.WHITE);
	}

	@Override
	public void styleClickableRow(final RelativeLayout component, final String tag) {

		// The tag picks the trailing icon: an add button for GEVI_UN_DETAIL_SPLIT_WITH_ADD, an
		// arrow for every other tag, null included. Both branches build the icon the same way.
		if ("GEVI_UN_DETAIL_SPLIT_WITH_ADD".equals(tag)) {
			final ImageView arrowView = new ImageView(component.getContext());
			final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

			component.setMinimumHeight(Dimens.rowHeight);
			// Anchored to the row's right edge and centred vertically, whatever the other children
			// are.
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

			arrowView.setLayoutParams(layoutParams);
			arrowView.setMinimumWidth(Dimens.arrowMinWidth);
			arrowView.setImageDrawable(ImageResources.getInstance().getDrawable("BVA-button-add"));
			// addView appends, so the icon becomes the last child; calling this twice on the same
			// row adds a second icon.
			component.addView(arrowView);
		} else {
			final ImageView arrowView = new ImageView(component.getContext());
			final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

			component.setMinimumHeight(Dimens.rowHeight);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

			arrowView.setLayoutParams(layoutParams);
			arrowView.setMinimumWidth(Dimens.arrowMinWidth);
			arrowView.setImageDrawable(ImageResources.getInstance().getDrawable("arrow"));

			// Add padding on wrap related rows for arrow
			if (AppUtil.isNotEmpty(tag) && "WRAP".equals(tag)) {
				// For WRAP rows the current last child, which is the one just before where the
				// arrow will go, gets right padding arrowSpacing. setPadding replaces all four
				// sides, so that child's left, top and bottom padding become zero.
				final int lengthOfChildren = component.getChildCount();
				if (0 < lengthOfChildren) {

					final View child = component.getChildAt(lengthOfChildren - 1);
					child.setPadding(0, 0, Dimens.arrowSpacing, 0);
				}
			}

			// Appended only after the padding step above, so the child padded there is never the
			// arrow itself.
			component.addView(arrowView);
		}

		// The background is chosen separately from the icon and runs after the icon has been
		// added, which the NEWSWRAP child indexing below depends on.
		if ("GEVI_UN_DETAIL_SPLIT".equals(tag) || "GEVI_UN_DETAIL_SPLIT_WITH_ADD".equals(tag)) {
			component.setBackgroundDrawable(AppStyle.getInstance().getBorderDrawable(BorderStyle.SPLIT_ROW));
		} else if ("NEWSWRAP".equals(tag)) {
			component.setMinimumHeight(Dimens.newsRowHeight);
			component.setBackgroundDrawable(AppStyle.getInstance().getBorderDrawable(BorderStyle.ROW));
			component.setPadding(0, 0, 0, 0);

			// Adjust the padding of the child before the arrow
			final int lengthOfChildren = component.getChildCount();
			if (0 < lengthOfChildren) {
				// The arrow is already the last child at this point (NEWSWRAP takes the arrow
				// branch above), so index count-2 is the child just before it. With three
				// children, for example, the child at index 1 gets contentPadding on the left and
				// arrowSpacing on the right.
				final View child = component.getChildAt(lengthOfChildren - 2);
				child.setPadding(Dimens.contentPadding, 0, Dimens.arrowSpacing, 0);
			}
		} else {
			component.setBackgroundDrawable(AppStyle.getInstance().getBorderDrawable(BorderStyle.ROW));
		}
	}

	public void applyViewStyle(final View component, final String tag) {
		// Default left padding applied to every view first; NEWS-IMAGE clears it and PRIMARY_LABEL
		// adds right padding as well.
		component.setPadding(Dimens.contentPadding, 0, 0, 0);

		if ("HAZARD_LABEL_IMAGE".equals(tag)) {
			// RelativeLayout params take effect only when the view sits in a RelativeLayout; it is
			// centred both ways and keeps the default left padding.
			final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			component.setLayoutParams(layoutParams);
		} else if ("NEWS-IMAGE".equals(tag)) {
			component.setPadding(0, 0, 0, 0);
		} else if ("PRIMARY_LABEL".equals(tag)) {
			component.setPadding(Dimens.contentPadding, 0, Dimens.labelEndPadding, 0);
		}
	}

	@Override
	public void styleRelativeLayout(final RelativeLayout component, final String tag) {
		// Each row tag sets a minimum height and a border or image background; a few also set
		// padding, and an unknown tag leaves the layout unchanged.
		if ("GEVI_UN_DETAIL_SPLIT".equals(tag)) {
			component.setMinimumHeight(Dimens.rowHeight);
			component.setBackgroundDrawable(AppStyle.getInstance().getBorderDrawable(BorderStyle.SPLIT_ROW));
		} else if ("HAZARD_LABEL_PANEL".equals(tag)) {
			component.setMinimumHeight(Dimens.rowHeight);
			component.setBackgroundDrawable(AppStyle.getInstance().getBorderDrawable(BorderStyle.SPLIT_ROW));
			// Left padding only, replacing any other padding on the panel.
			component.setPadding(Dimens.panelPadding, 0, 0, 0);
		} else if ("PROVISION_DETAIL_PANEL".equals(tag)) {
			component.setMinimumHeight(Dimens.rowHeight);
			component.setBackgroundDrawable(AppStyle.getInstance().getBorderDrawable(BorderStyle.ROW));
			component.setPadding(Dimens.panelPadding, 0, 0, 0);
		} else if ("GEVI_UN_DETAIL".equals(tag)) {
			component.setMinimumHeight(Dimens.rowHeight);
			component.setBackgroundDrawable(AppStyle.getInstance().getBorderDrawable(BorderStyle.ROW));
		} else if ("GEVI_UN_DETAIL_SHIPPING_NAME".equals(tag)) {
			component.setMinimumHeight(Dimens.shippingNameRowHeight);
			component.setBackgroundDrawable(AppStyle.getInstance().getBorderDrawable(BorderStyle.ROW));
		} else if ("HAZARD_LABEL_IMAGE_PANEL".equals(tag)) {
			component.setMinimumHeight(Dimens.hazardImageRowHeight);
			component.setBackgroundDrawable(AppStyle.getInstance().getBorderDrawable(BorderStyle.ROW));
		} else if ("GEVI_UN_DETAIL_MORE_SUBSTANCES_WARNING".equals(tag)) {
			component.setMinimumHeight(Dimens.rowHeight);
			component.setBackgroundDrawable(AppStyle.getInstance().getBorderDrawable(BorderStyle.ROW));
		} else if ("PANEL-NEWS-LIST-HEADER".equals(tag)) {
			component.setMinimumHeight(Dimens.rowHeight);
			component.setBackgroundDrawable(AppStyle.getInstance().getBorderDrawable(BorderStyle.ROW));
			component.setPadding(0, 0, 0, Dimens.panelPadding);
		} else if ("PANEL-NEWS-DETAIL-HEADER".equals(tag)) {
			component.setMinimumHeight(Dimens.newsHeaderHeight);
			// Uses the LIST_HEADER border rather than ROW and a taller minimum height of
			// newsHeaderHeight.
			component.setBackgroundDrawable(AppStyle.getInstance().getBorderDrawable(BorderStyle.LIST_HEADER));
			component.setPadding(0, 0, 0, Dimens.panelPadding);
		} else if ("PANEL-THOUSAND-POINTS-ROW".equals(tag)) {
			component.setMinimumHeight(Dimens.rowHeight);
			component.setBackgroundDrawable(AppStyle.getInstance().getBorderDrawable(BorderStyle.ROW));
		} else if ("PANEL-THOUSAND-POINTS-HEADER".equals(tag)) {
			component.setMinimumHeight(Dimens.rowHeight);
			// The only row tag here that takes its background from ImageResources instead of an
			// AppStyle border drawable.
			component.setBackgroundDrawable(ImageResources.getInstance().getDrawable("BVA-listview-section-border-bottom"));
		} else if ("MenuItemProWithBadge".equals(tag)) {

			// The badge is sized to cover the first child's span and added last, so it is drawn
			// over the existing children; FIT_XY stretches the image to exactly those bounds.
			final Drawable drawable = ImageResources.getInstance().getDrawable("BVA-pro-badge");
			final ImageView view = new ImageView(component.getContext());
			alignToFirstChild(component, view);
			view.setImageDrawable(drawable);
			view.setScaleType(ScaleType.FIT_XY);

			component.addView(view);
		} else if ("MenuItemPro".equals(tag)) {

			// A plain View whose background drawable stretches to the same bounds as the badge
			// branch, without a badge image.
			final View view = new View(component.getContext());
			alignToFirstChild(component, view);
			view.setBackgroundDrawable(ImageResources.getInstance().getDrawable("BVA-pro-without-badge"));

			component.addView(view);
		} else if ("IN-APP-PURCHASE-ROW-PURCHASED".equals(tag)) {
			// Same overlay as MenuItemPro, plus the ROW border background on the row itself.
			final View view = new View(component.getContext());
			alignToFirstChild(component, view);
			view.setBackgroundDrawable(ImageResources.getInstance().getDrawable("BVA-pro-without-badge"));

			component.addView(view);
			component.setBackgroundDrawable(AppStyle.getInstance().getBorderDrawable(BorderStyle.ROW));
		} else if ("GEVI_UN_DETAIL_ADR_EXPIRED_WARNING".equals(tag)) {
			component.setMinimumHeight(Dimens.rowHeight);
			component.setBackgroundDrawable(AppStyle.getInstance().getBorderDrawable(BorderStyle.ROW));
		}
	}

	public final void alignToFirstChild(final RelativeLayout parentView, final View childView) {
		// Spans the parent's full width and runs from the parent's top to the bottom of the child
		// at index 0. The parent must already hold at least one child, and that child needs an id
		// for the ALIGN_BOTTOM anchor to resolve. Only the params are set; the caller adds the
		// view.
		final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT); // x left border
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT); // x right border
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP); // y top border
		layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, parentView.getChildAt(0).getId()); // y bottom border = childAt(0) bottom border
		childView.setLayoutParams(layoutParams);
	}

	@Override
	public void styleSection(final LinearLayout container, final FormSection section) {
		// Listed ids get the bottom-border section image and every other id gets the plain section
		// image, so each section receives some background.
		if ("PANEL-GEVI-UN-DETAIL-HAZARD-LABELS".equals(section.id) || "PANEL-GEVI-UN-DETAIL-HAZARD-IDENTIFICATION".equals(section.id)) {
			container.setBackgroundDrawable(ImageResources.getInstance().getDrawable("BVA-listview-section-border-bottom"));
		} else if ("PANEL-GEVI-UN-DETAIL-TEXT-ON-BILL".equals(section.id)) {
			container.setBackgroundDrawable(ImageResources.getInstance().getDrawable("BVA-listview-section-border-bottom"));
			container.setOrientation(LinearLayout.HORIZONTAL);
			container.setGravity(Gravity.CENTER_VERTICAL);

			// Created from MBViewManager's base context rather than the container's, and appended
			// after the existing children, so in the horizontal layout set above it sits to the
			// right of them. BillInfoClickListener handles its taps.
			final ImageView infoButton = new ImageView(MBViewManager.instance.getBaseContext());
			infoButton.setBackgroundDrawable(ImageResources.getInstance().getDrawable("BVA-button-info"));
			infoButton.setOnClickListener(new BillInfoClickListener());
			container.addView(infoButton);
		} else if ("PANEL-GEVI-UN-DETAIL-SPECIAL-PROVISIONS".equals(section.id) || "PANEL-GEVI-UN-DETAIL-QUANTITIES-LIMITED".equals(section.id) || "PANEL-GEVI-UN-DETAIL-PACKAGING".equals(section.id)
				|| "PANEL-GEVI-UN-DETAIL-PACKAGING-INSTRUCTIONS".equals(section.id) || "PANEL-GEVI-UN-DETAIL-PACKAGING-SPECIAL-PROVISIONS".equals(section.id)
				|| "PANEL-GEVI-UN-DETAIL-PACKAGING-MIXED-PROVISIONS".equals(section.id) || "PANEL-GEVI-UN-DETAIL-TRANSPORT".equals(section.id)
				|| "PANEL-GEVI-UN-DETAIL-TRANSPORT-INSTRUCTIONS".equals(section.id) || "PANEL-GEVI-UN-DETAIL-TRANSPORT-PROVISIONS".equals(section.id) || "PANEL-GEVI-UN-DETAIL-ADR".equals(section.id)
				|| "PANEL-GEVI-UN-DETAIL-ADR-TANK-CODES".equals(section.id) || "PANEL-GEVI-UN-DETAIL-ADR-PROVISIONS".equals(section.id) || "PANEL-GEVI-UN-DETAIL-PROVISIONS-CARRIAGE".equals(section.id)
				|| "PANEL-GEVI-UN-DETAIL-PROVISIONS-CARRIAGE-PACKAGES".equals(section.id)

				|| "PANEL-GEVI-UN-DETAIL-PROVISIONS-CARRIAGE-BULK".equals(section.id)

				|| "PANEL-GEVI-UN-DETAIL-PROVISIONS-CARRIAGE-LOADING".equals(section.id)

				|| "PANEL-GEVI-UN-DETAIL-PROVISIONS-CARRIAGE-OPERATION".equals(section.id) || "PANEL-IN-APP-PURCHASE-CATEGORY".equals(section.id)) {

			container.setBackgroundDrawable(ImageResources.getInstance().getDrawable("BVA-listview-section-border-bottom"));
		} else {
			container.setBackgroundDrawable(ImageResources.getInstance().getDrawable("BVA-listview-section"));
		}
	}

	@Override
	public void styleLinearLayout(final LinearLayout container, final String tag) {
		// Vertical by default
		container.setOrientation(LinearLayout.VERTICAL);

		// Orientation is reset to vertical on every call, before the tag check, so a container
		// restyled with a different tag does not keep an earlier horizontal setting; only two tags
		// switch it back to horizontal.
		if ("INPUTGEVIandUN".equals(tag)) {
			container.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			container.setGravity(Gravity.CENTER);
			container.setPadding(0, Dimens.panelPadding, 0, Dimens.panelPadding);
		} else if ("INPUTGEVIandUNButtonsParent".equals(tag)) {
			container.setOrientation(LinearLayout.HORIZONTAL);
			container.setPadding(Dimens.contentPadding, 0, Dimens.contentPadding, 0);
			container.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			container.setGravity(Gravity.CENTER);
		} else if ("INPUTGEVIandUNInfoButton".equals(tag)) {
			// Weight 0 in LinearLayout params, so the container takes only its wrapped width and
			// leaves the free space to weighted siblings.
			container.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0));
			container.setPadding(Dimens.contentPadding, 0, 0, 0);
		} else if ("TRANSPORT-LIST-PARENT".equals(tag)) {
			// Stores the string on the view itself, where getTag or findViewWithTag can find it
			// later.
			container.setTag("TRANSPORT-LIST-PARENT");
		} else if ("GEVI_UN_DETAIL_DROPDOWN".equals(tag)) {
			container.setOrientation(LinearLayout.HORIZONTAL);
			container.setGravity(Gravity.CENTER_VERTICAL);
			container.setBackgroundDrawable(AppStyle.getInstance().getBorderDrawable(BorderStyle.ROW));
			container.setPadding(Dimens.panelPadding, 0, Dimens.panelPadding, 0);
		} else if ("PANEL-THOUSAND-POINTS-INFO".equals(tag)) {
			container.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0));
			container.setPadding(Dimens.contentPadding, 0, 0, 0);
		} else if ("PANEL-THOUSAND-POINTS-INPUT".equals(tag)) {
			// RelativeLayout params pinned to the right edge; they only apply when the parent is a
			// RelativeLayout.
			final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			container.setLayoutParams(layoutParams);
			container.setGravity(Gravity.CENTER_HORIZONTAL);
		} else if ("TUNNEL_ONLY_LOCATIONS_HEADER".equals(tag)) {
			container.setBackgroundDrawable(AppStyle.getInstance().getBorderDrawable(BorderStyle.LIST_HEADER));
			container.setOrientation(LinearLayout.HORIZONTAL);
			container.setPadding(0, 0, 0, 0);
			container.setMinimumHeight(Dimens.rowHeight);
		} else if ("PANEL-NEWS-DETAIL-HEADER-IMAGE".equals(tag)) {
			// Only a minimum width is set: 25dp here and 18dp for the list image below.
			container.setMinimumWidth(AppUtil.dpToPx(container.getContext(), 25.0f));
		} else if ("PANEL-NEWS-LIST-IMAGE".equals(tag)) {
			container.setMinimumWidth(AppUtil.dpToPx(container.getContext(), 18.0f));
		}
	}

	/**
	 * Both visibility hooks do nothing here, so the base class behaviour is replaced with no-ops.
	 */
	@Override
	public void styleVisibility(final LinearLayout container, final boolean addedView) {
	}

	@Override
	public void styleVisibility(final LinearLayout container, final boolean addedView, final FormSection section) {
	}

	@Override
	public void styleSubLabel(final TextView component, final String tag) {
		if ("SUBLABEL-THOUSAND-POINTS-DESCRIPTION".equals(tag)) {
			// Equal minimum and maximum make the width exactly 50dp, with text limited to one
			// line.
			component.setMaxWidth(AppUtil.dpToPx(component.getContext(), 50.0f));
			component.setMinWidth(AppUtil.dpToPx(component.getContext(), 50.0f));
			component.setMaxLines(1);
		}
	}

	@Override
	public void styleText(final TextView component, final String tag) {
		// Both header label tags get a fixed 25dp width and exactly two lines.
		if ("TUNNELS-ONLY-HEADER-LABEL-ALLOWED".equals(tag) || "TUNNELS-ONLY-HEADER-LABEL-PROHIBITED".equals(tag)) {
			component.setTextColor(AppStyle.getInstance().getColor(ColorKey.GRAY));
			component.setTextSize(AppStyle.getInstance().getTextSize(TextStyle.LABEL_TUNNELS_ONLY_HEADER));
			component.setWidth(AppUtil.dpToPx(component.getContext(), 25.0f));
			component.setLines(2);
		} else if ("TEXT-THOUSAND-POINTS-INFO-DIALOG-MESSAGE".equals(tag)) {
			// Shows up to ten lines and scrolls the rest inside the view with a fading edge and
			// scrollbar. setMovementMethod marks the view clickable and long-clickable, so the two
			// calls that turn those off must come after it.
			component.setMaxLines(10);
			component.setVerticalFadingEdgeEnabled(true);
			component.setVerticalScrollBarEnabled(true);
			component.setMovementMethod(new ScrollingMovementMethod());
			component.setClickable(false);
			component.setLongClickable(false);
			component.setPadding(Dimens.panelPadding, 0, Dimens.panelPadding, 0);
			component.setTextColor(Color.WHITE);
			component.setTextSize(AppStyle.getInstance().getTextSize(TextStyle.TEXT_THOUSAND_POINTS_INFO_DIALOG_MESSAGE));
		}
	}

	@Override
	public void styleCheckBox(final CheckBox component) {
		// The checkbox button image is an AppStyle border drawable, with contentPadding to its
		// right.
		component.setButtonDrawable(AppStyle.getInstance().getBorderDrawable(BorderStyle.CHECKBOX));
		component.setPadding(0, 0, Dimens.contentPadding, 0);
	}

	@Override
	public void styleContentLayout(final LinearLayout container) {
		// Full width and wrap-content height, aligned left and centred horizontally, which only
		// applies inside a RelativeLayout parent.
		final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		container.setLayoutParams(layoutParams);
	}

	@Override
	public void styleFirstSegment(final Button component, final String tag) {
		// With equal 0.5 weights, a first and a last segment in the same row split the free width
		// evenly.
		component.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.5f));
		component.setBackgroundDrawable(ImageResources.getInstance().getDrawable("segmented_control_first"));
	}

	@Override
	public void styleLastSegment(final Button component, final String tag) {
		component.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.5f));
		component.setBackgroundDrawable(ImageResources.getInstance().getDrawable("segmented_control_last"));
	}

	@Override
	public void stylePageTitle(final TextView component) {
		// White page title centred in its parent, which must be a RelativeLayout for the centring
		// rule to apply.
		component.setTextColor(Color.WHITE);
		component.setTextSize(AppStyle.getInstance().getTextSize(TextStyle.PAGE_HEADER));
		component.setTypeface(AppStyle.getInstance().getTypeface(TextStyle.PAGE_HEADER));

		final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		component.setLayoutParams(layoutParams);
	}

	@Override
	public void stylePageHeader(final View component) {
		component.setBackgroundDrawable(AppStyle.getInstance().getHeaderDrawable(HeaderStyle.PAGE_HEADER));
		// Same horizontal padding on both sides and contentPadding above and below the header
		// background.
		component.setPadding(Dimens.headerHorizontalPadding, Dimens.contentPadding, Dimens.headerHorizontalPadding, Dimens.contentPadding);
	}

	@Override
	public void styleButton(final Button component, final String tag) {

		// Only three tags are styled. The first two fall through to the shared typeface and color
		// at the end, GEVI-UN-SEARCH-BLUE-WIDE sets those itself and returns early, and every
		// other tag returns without any change.
		if ("BUTTON-BLUE-WIDE".equals(tag)) {
			component.setBackgroundDrawable(AppStyle.getInstance().getBorderDrawable(BorderStyle.BUTTON_BLUE));
			component.setGravity(Gravity.LEFT);
		} else if ("BUTTON-ORDER".equals(tag)) {
			component.setBackgroundDrawable(AppStyle.getInstance().getBorderDrawable(BorderStyle.BUTTON_ORDER));
		} else if ("GEVI-UN-SEARCH-BLUE-WIDE".equals(tag)) {
			// Weight 1.0 lets this button take the free width of its LinearLayout row.
			component.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f));
			component.setBackgroundDrawable(AppStyle.getInstance().getBorderDrawable(BorderStyle.BUTTON_BLUE));
			component.setGravity(Gravity.LEFT);
			component.setTypeface(AppStyle.getInstance().getTypeface(TextStyle.BUTTON_TEXT));
			component.setTextColor(AppStyle.getInstance().getColor(ColorKey.BUTTON_TEXT));

			// Makes the button focusable in touch mode and asks for focus at once. The focus
			// listener is attached only after requestFocus, so it does not see the focus change
			// that call causes, only later ones.
			component.setFocusableInTouchMode(true);
			component.requestFocus();
			component.setOnFocusChangeListener(new ClickOnFocusListener());

			return;
		} else {
			return;
		}

		// Shared ending reached only by BUTTON-BLUE-WIDE and BUTTON-ORDER.
		component.setTypeface(AppStyle.getInstance().getTypeface(TextStyle.BUTTON_TEXT));
		component.setTextColor(AppStyle.getInstance().getColor(ColorKey.BUTTON_TEXT));
	}

	@Override
	public void styleImage(final ImageView component, final String tag) {
		// Images tagged CheckBox get innerPadding on the right; other tags are ignored.
		if ("CheckBox".equals(tag)) {
			component.setPadding(0, 0, Dimens.innerPadding, 0);
		}
	}

	@Override
	public void styleLabel(final TextView header, final FieldComponent field) {
		String textTag = null;

		// A null field is handled by the ternary, so only a field whose label is exactly "NIEUWS"
		// gets a count. The count is read as a string from the ApplicationState document; for "3"
		// the text becomes "NIEUWS (3)", while "0", or a value that AppUtil.isNotBlank rejects,
		// leaves the label text as it was.
		if ("NIEUWS".equals(field != null ? field.getLabel() : null)) {
			final String newsCount = DocumentStore.getInstance().loadDocument("ApplicationState").getValueForPath("/Notifications[0]/@nrOfItems");

			if (AppUtil.isNotBlank(newsCount) && !"0".equals(newsCount)) {
				header.setText("NIEUWS (" + newsCount + ")");
			}
		}

		if (null != field) {
			textTag = field.id;
		}

		// Tag styling runs only after the count step and only when both field and its id are
		// non-null; the id then serves as the tag for styleLabelByTag.
		if (null != textTag) {
			styleLabelByTag(header, textTag);
		}
	}
}
