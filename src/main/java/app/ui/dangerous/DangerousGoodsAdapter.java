/*
 * Feeds a ListView with the DangerousGood elements of a document and lets fast scrolling jump to
 * the first row of a letter or digit section. setSortMode picks both the section array and the
 * attribute, name or unNumber, that the section lookup and the search read. The constructor calls
 * it after loading the items, and NotifyAdapterRunnable replaces items, cache and sort mode
 * together before notifying the list. getPositionForSection binary-searches the items in document
 * order, so it relies on them arriving sorted by that key. It remembers each answer in
 * positionCache, keyed by section character, so the cache has to be reset whenever items change.
 */
package app.ui.dangerous;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import app.adr.db.DangerousGoodsDatabase.SortOrder;
import app.ui.render.AppStyleHandler;
import app.adr.mobile.framework.base.view.builders.ConfigHolder;
import app.core.services.ImageResources;
import app.core.util.Dimens;

import com.melrevia.mobile.mobbl.core.model.MBDocument;
import com.melrevia.mobile.mobbl.core.model.MBElement;

import java.text.Collator;
import java.util.ArrayList;
import java.util.List;

public class DangerousGoodsAdapter extends BaseAdapter
        implements SectionIndexer
{

    /**
     * Index 0, '#', is the section the search treats as matching any item whose first character is
     * a digit; the 26 letters are compared through the collator.
     */
    public static final Character[] ALPHA_SECTIONS =
            {'#', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L',
             'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y',
             'Z'};

    /**
     * Used for UN-number sorting; '0' sits at index 0, so getPositionForSection returns 0 for it
     * without searching.
     */
    public static final Character[] DIGIT_SECTIONS =
            {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};

    /**
     * Replaced from outside by NotifyAdapterRunnable; getCount, getView and both section methods
     * read it.
     */
    public List<MBElement> items = new ArrayList<MBElement>();
    public Character[] sections;

    public final Collator collator;
    public MBDocument document;
    /**
     * Maps a section character to the row found for it; Integer.MIN_VALUE is the "absent" default,
     * and a negative entry is read as a negated end bound for the search.
     */
    public SparseIntArray positionCache;
    public String sortKey;

    @Override
    public int getPositionForSection(int sectionIndex) {
        int cachedIndex, start, end, index;

        SparseIntArray cache = positionCache;
        // Section 0 and below always start at row 0, so they are neither searched nor cached.
        if (sectionIndex <= 0)
        {
            return 0;
        }

        // Clamps an out-of-range index to the last section; for example, 30 with the 27 alpha
        // sections becomes 26 ('Z').
        if (sectionIndex >= sections.length)
        {
            sectionIndex = sections.length - 1;
        }

        int listSize = items.size();
        char sectionChar = sections[sectionIndex];
        String section = Character.toString(sectionChar);
        cachedIndex = cache.get(sectionChar, Integer.MIN_VALUE);

        if (Integer.MIN_VALUE != cachedIndex)
        {
            if (cachedIndex >= 0)
            {
                return cachedIndex;
            }
            else
            {
                end = -cachedIndex;
            }
        }
        else
        {
            end = listSize;
        }

        start = 0;
        // The previous section's cached row, made non-negative, becomes the lower bound, because
        // its rows sort before this section's rows.
        if (sectionIndex > 0)
        {
            int prevSection = sections[sectionIndex - 1];
            int prevIndex = cache.get(prevSection, Integer.MIN_VALUE);

            if (Integer.MIN_VALUE != prevIndex)
            {
                start = Math.abs(prevIndex);
            }
        }

        // try jump on ideal position
        index = (end + start) / 2;

        // Lower-bound binary search over [start, end). A match moves end down to it so the first
        // occurrence is found. Example: start 3, end 5 gives index 4; a match there sets end 4 and
        // index 3; if row 3 also matches, index equals start and the loop stops with 3; if row 3
        // sorts lower, start becomes 4 and the loop ends with 4.
        while (index < end) {
            MBElement item = items.get(index);
            String value = item.getValueForAttribute(sortKey);
            if (value != null) {
                String charValue = value.substring(0, 1).toUpperCase();

                int comparison = 0;

                // Under '#' any value starting with a digit counts as a match, so '#' covers all
                // digit-led entries.
                if(section.equals("#") && Character.isDigit(charValue.charAt(0))) {
                    comparison = 0;
                } else {
                    // Primary strength compares base letters only, so for example 'É' and 'E'
                    // compare equal.
                    comparison = collator.compare(charValue, section);
                }


                if (comparison != 0)
                {
                    // not equal, adjusting border
                    if (comparison < 0)
                    {
                        start = index + 1;
                        // When the row below the section is the last one, index becomes listSize,
                        // so a section after all items maps to the end of the list.
                        if (start >= listSize) {
                            index = listSize;
                            break;
                        }
                    }
                    else
                    {
                        end = index;
                    }
                }
                else
                {
                    // A match at start cannot have an earlier match inside the range, so it is the
                    // answer.
                    if (index == start) {
                        // if first match is the same index, break
                        break;
                    }
                    // else narrow the search towards the first occurrence
                    end = index;
                }
                index = (start + end) / 2;

            }
            else if(index != 0) {
                // An item without the sort key becomes the upper bound and is skipped by stepping
                // one position back; at position 0 the search stops.
                end = index;
                index--;
            } else {
                break;
            }
        }
        // The result is cached even when no row matched, so a repeated call returns the same row
        // at once.
        cache.put(sectionChar, index);
        return index;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        MBElement item = items.get(position);

        TextView textView;
        String description = item.getValueForAttribute("name");

        // New rows are built in code: a RelativeLayout holding one vertically centred,
        // single-line, end-ellipsized label tagged "text", and that tag is how recycled rows find
        // the label again.
        if(view == null) {
            view = new RelativeLayout(parent.getContext());
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view.setTag(item);//need to get element on click
            view.setOnClickListener(new UnNumberClickListener());
            ((AppStyleHandler) ConfigHolder.getInstance().styleHandler).applyViewStyle(view, null);
            textView = new TextView(parent.getContext());

            textView.setSingleLine();
            textView.setTag("text");
            textView.setPadding(0, 0, Dimens.padding, 0);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
            textView.setLayoutParams(lp);

            ((AppStyleHandler) ConfigHolder.getInstance().styleHandler).styleLabelByTag(textView, "PRIMARY_LABEL");

            ((ViewGroup) view).addView(textView);
            view.setBackgroundDrawable(ImageResources.getInstance().getDrawable("BVA-listview"));
        }
        else {
            // Recycled rows must take the new element as their tag; otherwise
            // UnNumberClickListener would read the item previously shown in the row.
            view.setTag(item);//need to get element on click
            textView = (TextView) view.findViewWithTag("text");
        }
        // Shows, for example, "1203 | Petrol"; a missing attribute is printed as "null" by string
        // concatenation.
        textView.setText(item.getValueForAttribute("unNumber") + " | " + description);
        return view;
    }

    public DangerousGoodsAdapter(MBDocument document, final SortOrder sortMode) {

        this.document = document;
        items = this.document
                .getElementsWithName("DangerousGood");

        positionCache = new SparseIntArray(items.size());
        // Uses the collator for the default locale; PRIMARY strength makes the section search
        // case-insensitive and accent-insensitive.
        collator = Collator.getInstance();
        collator.setStrength(Collator.PRIMARY);

        setSortMode(sortMode);
    }

    /**
     * Any mode other than UNNO, including null, falls back to name sorting with letter sections.
     */
    public final void setSortMode(SortOrder sortMode) {
        if(sortMode == SortOrder.NAME) {
            sections = ALPHA_SECTIONS;
            sortKey = "name";
        }
        else if(sortMode == SortOrder.UNNO) {
            sections = DIGIT_SECTIONS;
            sortKey = "unNumber";
        }
        else {
            sections = ALPHA_SECTIONS;
            sortKey = "name";
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Matches the first character exactly, without the collator or the '#' rule. An empty or
     * missing value gives section 0 and an unmatched character gives the last section.
     */
    @Override
    public int getSectionForPosition(int position) {
        String name = items.get(position).getValueForAttribute(sortKey);
        int length = name == null ? 0 : name.length();
        if(length == 0) {
            return 0;
        }
        char nameAt = name.charAt(0);
        for (int i = 0; i < sections.length; i++) {
            if (nameAt == sections[i]) {
                return i;
            }
        }
        return sections.length-1;
    }

    @Override
    public Object[] getSections() {
        return sections;
    }

}
