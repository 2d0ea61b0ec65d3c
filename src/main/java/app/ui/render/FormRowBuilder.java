/*
 * Lays out one form section as a single RelativeLayout row, placing the built views of its fields
 * one after another from the left, each centred vertically. A field aligned RIGHT is pinned to the
 * right edge, and the item before it is made to end at its left. A LABEL opens a vertical group
 * into which the following SUBLABEL views are stacked. A section with an action makes the row
 * clickable.
 */
package app.ui.render;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.mobile.core.common.view.IdGenerator;
import app.client.android.framework.core.view.FieldComponent;
import app.client.android.framework.core.view.PageComponent;
import app.client.android.framework.core.view.FormSection;
import app.adr.mobile.framework.base.view.builders.ConfigHolder;
import app.client.android.framework.core.view.builder.StyleHandler;
import app.client.android.framework.core.view.builder.RowRenderer;
import app.client.android.framework.core.view.builder.row.RowLayoutBuilder;

import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FormRowBuilder extends RowLayoutBuilder {
	@Override
	public ViewGroup createRowView(FormSection section, RowRenderer.RowOptions options) {
		Context baseContext = MBApplicationController.instance.getBaseContext();

		Map map = new HashMap();

		RelativeLayout parentLayout = new RelativeLayout(baseContext);
		parentLayout.setId(IdGenerator.generateId());
		parentLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		parentLayout.setTag(map);

		List fields = section.fields;
		// lastId is the id of the last placed view or label group, and the next view is positioned
		// against it. -1 means nothing is placed yet, so the first view is aligned to the left
		// edge.
		int lastId = -1;
		LinearLayout labelGroup = null;
		boolean inGroup = false;
		Context context = parentLayout.getContext();
		AppStyleHandler renderer = (AppStyleHandler) ConfigHolder.getInstance().styleHandler;
		for (int i = 0; i < fields.size(); i++) {
			PageComponent field = (PageComponent) fields.get(i);
			View v = field.buildView();
			// A field whose buildView returns null is skipped and leaves lastId unchanged.
			if (v != null) {
				int id = IdGenerator.generateId();
				v.setId(id);
				RelativeLayout.LayoutParams lp;
				// RelativeLayout params already on the view are reused and get rules added; any
				// other params are replaced by wrap-content ones.
				if (v.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
					lp = (RelativeLayout.LayoutParams) v.getLayoutParams();
				} else {
					lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				}
				lp.addRule(RelativeLayout.CENTER_VERTICAL);
				if (lastId == -1) {
					lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					lastId = id;
				} else {
					String align = (String) field.attributes.get("align");
					if ("RIGHT".equals(align)) {
						lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						// When the previous item was a label group, lastId is the group's id, so
						// the whole group is made to end left of the right-aligned view.
						RelativeLayout.LayoutParams lpPrev = (RelativeLayout.LayoutParams) parentLayout.findViewById(lastId).getLayoutParams();
						lpPrev.addRule(RelativeLayout.LEFT_OF, id);
					} else {
						lp.addRule(RelativeLayout.RIGHT_OF, lastId);
					}
				}

				// Example: LABEL, SUBLABEL, SUBLABEL, VALUE gives one group holding three views,
				// then VALUE right of the group. A LABEL that follows an open group is placed
				// alone as a plain view and closes the group.
				if (hasRole(field, "LABEL") && !inGroup) {
					labelGroup = new LinearLayout(context);
					int groupId = IdGenerator.generateId();
					labelGroup.setId(groupId);
					// The group takes the params computed for the label, so the group rather than
					// the label is positioned in the row.
					labelGroup.setLayoutParams(lp);
					labelGroup.setOrientation(LinearLayout.VERTICAL);
					labelGroup.addView(v);
					parentLayout.addView(labelGroup);
					renderer.applyViewStyle(labelGroup, field.id);
					lastId = groupId;
					inGroup = true;
				} else {
					// A SUBLABEL joins the open group below its label and does not move lastId;
					// with no open group it is laid out as a plain view.
					if (hasRole(field, "SUBLABEL") && inGroup) {
						TextView textView = (TextView) v;
						renderer.styleSubLabel(textView, field.id);
						labelGroup.addView(v);
					} else {
						v.setLayoutParams(lp);
						parentLayout.addView(v);
						renderer.applyViewStyle(v, field.id);
						lastId = id;
						inGroup = false;
					}
				}
			}
		}

		StyleHandler styleHandler = getStyleHandler();
		// A section with an action makes the whole row clickable and focusable. Without one, the
		// row is only styled by the style handler.
		if (section.action != null) {
			parentLayout.setClickable(true);
			parentLayout.setFocusable(true);
			parentLayout.setOnClickListener(section);
			styleHandler.styleClickableRow(parentLayout, section.id);
		} else {
			styleHandler.styleRelativeLayout(parentLayout, section.id);
		}

		return parentLayout;
	}
}
