/*
 * Builds the dangerous-goods list page and reloads its data when the sort mode, search text or
 * data language changes. decorateView swaps the generic page content for the list layout and
 * creates the adapter from a direct query. It then wires the flag, sort toggle, info, search and
 * cancel controls to listener classes that keep a reference back to this screen. Those listeners
 * change sortMode or searchQuery and then call refresh, which starts a LoadDataTask; that task
 * queries again with the current fields and hands the result to the adapter on the UI thread.
 */
package app.ui.dangerous;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.adr.db.DangerousGoodsDatabase;
import app.adr.db.DangerousGoodsDatabase.SortOrder;
import adr.ui.DataScope;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.client.android.framework.core.view.FieldComponent;
import app.adr.mobile.framework.base.view.builders.ConfigHolder;
import app.core.services.DocumentStore;
import app.core.services.ImageResources;
import app.core.services.Localizer;
import app.client.android.framework.core.util.ProgressStyle;
import app.core.util.task.AsyncTask;
import app.client.android.framework.core.widget.progress.handle.ProgressHandle;
import app.billing.util.AppUtil;

import com.melrevia.mobile.mobbl.core.model.MBDocument;
import com.melrevia.mobile.mobbl.core.model.MBElement;
import com.melrevia.mobile.mobbl.core.view.components.MBSegmentedControlBar;

import java.util.ArrayList;

/**
 * Dangerous substances list with sorting, search and a language dropdown
 */
public class DangerousSubstancesScreen extends LanguageAwareScreen
{

    /**
     * Static so that SearchTextWatcher can cancel the previously posted reload before posting the
     * next one; it holds the most recent delayed RefreshTask.
     */
    public static RefreshTask pendingSearch;

    /**
     * Our currently active sorting mode
     */
    public SortOrder sortMode = SortOrder.NAME;

    /**
     * Created once in decorateView; later loads refill this same instance through
     * NotifyAdapterRunnable.
     */
    public DangerousGoodsAdapter adapter;
    public ImageView flagView;
    /**
     * Passed as-is to the database query; SearchTextWatcher sets it from the field text and
     * SearchExitClickListener sets it to null.
     */
    public String searchQuery;
    public EditText searchField;
    /**
     * Added to the root but invisible; LanguageClickListener forwards flag taps to it with
     * performClick.
     */
    public View languageDropdown;

    @Override
    public ViewGroup decorateView(ViewGroup root)
    {
        // Remove page content and instead insert list screen container
        // The generic page content is removed before the list layout is inflated into the same
        // root.
        root.removeView(root.findViewWithTag("PAGE-CONTENT-VIEW"));
        final LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated straight into root, so the ids looked up below are found under root.
        inflater.inflate(LayoutIds.page_dangerous_substances_list_2013, root);

        int listId = ViewIds.dangerousSubstancesListView2013;

        // Prepare listview with the document for the current sort mode
        adapter = new DangerousGoodsAdapter(queryDocument(sortMode), sortMode);

        ((ListView) root.findViewById(listId)).setAdapter(adapter);

        // Built from the page's LANGUAGE_DROPDOWN field component.
        languageDropdown = ConfigHolder.getInstance().fieldViewBuilder.buildView(pageContext
                .getComponent(FieldComponent.class,
                        "LANGUAGE_DROPDOWN"));
        languageDropdown.setVisibility(View.INVISIBLE);
        root.addView(languageDropdown);
        flagView = (ImageView) root
                .findViewById(ViewIds.dangerousSubstancesLanguageSelector2013);
        flagView.setOnClickListener(new LanguageClickListener(this));

        String dataLang = AppUtil.getDataLanguage();

        // The flag shows the data language as it is at build time; onValueChanged updates it
        // afterwards.
        showFlag(dataLang);

        final LinearLayout placeHolder = (LinearLayout) root
                .findViewById(ViewIds.dangerousSubstancesToggleSort2013);

        // The two segments have no text; only their position matters, and SortToggleListener reads
        // 0 as name sorting and 1 as UN-number sorting.
        ArrayList<String> segments = new ArrayList<String>();
        segments.add("");
        segments.add("");

        final MBSegmentedControlBar sortToggle = new MBSegmentedControlBar(
                getActivity(), segments, null);

        sortToggle.setOrientation(LinearLayout.HORIZONTAL);
        sortToggle.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Segment 0 matches NAME, the mode that sortMode starts with.
        sortToggle.setFocusedItem(0);
        sortToggle.setMBOnSelectedListener(new SortToggleListener(this));
        placeHolder.addView(sortToggle);

        // Setup info button
        final ImageView infoButton = (ImageView) root
                .findViewById(ViewIds.dangerousSubstancesInfoButton2013);
        infoButton.setImageDrawable(ImageResources.getInstance().getDrawable(
                "BVA-button-info"));
        infoButton.setOnClickListener(new InfoClickListener(this));

        final ImageView searchButton = (ImageView) root
                .findViewById(ViewIds.dangerousSubstancesSearchButton2013);
        searchButton.setImageDrawable(ImageResources.getInstance().getDrawable(
                "BVA-search-button"));
        // This button only swaps the headers; the query itself is driven by the text watcher.
        searchButton.setOnClickListener(new SearchButtonClickListener(root));

        final Button exitButton = (Button) root.findViewById(ViewIds.dangerousSubstancesSearchExit2013);
        exitButton.setText(Localizer.getInstance().getText("Cancel"));
        exitButton.setOnClickListener(new SearchExitClickListener(this, root));

        searchField = (EditText) root.findViewById(ViewIds.dangerousSubstancesSearch2013);
        searchField.addTextChangedListener(new SearchTextWatcher(this));

        return root;
    }

    /**
     * The last language element whose code equals dataLang wins; dataLang has to match one
     * element, because the flag image name is read from that match.
     */
    public final void showFlag(String dataLang)
    {
        MBElement language = null;

        for (MBElement el : AppUtil.getLanguageElements(DataScope.DATA))
        {
            if (el.getValueForAttribute("code").equals(dataLang))
            {
                language = el;
            }
        }
        String flagKey = language.getValueForAttribute("flagImageName");
        flagView.setImageDrawable(ImageResources.getInstance().getDrawable(
                flagKey));
    }

    @Override
    public void refresh(boolean replaceStaleDocuments)
    {
        // Display loader
        ProgressHandle handle = ProgressHandle.create(
                ProgressHandle.ProgressTarget.activity,
                ProgressStyle.DEFAULT);
        // LoadDataTask dismisses the progress handle in a finally block once its query is done.
        new LoadDataTask(this, handle).start();
    }

    @Override
    public void onValueChanged(String dataLang, String oldValue, String path)
    {
        // The page's config store is attached to the shared document store before the flag and
        // list are updated for dataLang.
        DocumentStore docStore = DocumentStore.getInstance();
        docStore.attachConfig(pageContext.configStore);
        showFlag(dataLang);
        refresh(false);
    }

    /**
     * Reads the query directly on the caller's thread, which is called both from decorateView and
     * from LoadDataTask.
     */
    public final MBDocument queryDocument(SortOrder sortMode)
    {
        DangerousGoodsDatabase db = DangerousGoodsDatabase.getInstance();

        return db.getDocumentList(DataScope.DATA, sortMode, searchQuery);
    }

    /**
     * SearchTextWatcher posts instances of this with a delay; refresh reads searchQuery only when
     * the task runs, so the latest text wins.
     */
    class RefreshTask extends AsyncTask
    {

        @Override
        public void runTask()
        {
            refresh(false);
        }
    }
}
