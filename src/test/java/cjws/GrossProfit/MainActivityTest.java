/*
 * Runs the whole activity under Robolectric, with a fresh instance before each test, and checks
 * the calculators end to end by typing into fields, clicking buttons and reading the formatted
 * results. Each test stays on the first tab, the margin page, unless it selects another. Most
 * expected values come from one case, a cost of 15 and a sale of 20, reached from different
 * inputs: profit 5.00, margin 25.00 (5 of 20) and markup 33.33 (5 of 15).
 */
package cjws.GrossProfit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    MainActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Selects the tab through the action bar, so the change reaches the pager through
     * onTabSelected, then runs the queued main-thread tasks so that the page change settles before
     * the test asserts.
     */
    private void openTab(int position) {
        ActionBar actionBar = activity.getActionBar();
        actionBar.selectTab(actionBar.getTabAt(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private TextView view(int id) {
        return (TextView) activity.findViewById(id);
    }

    /**
     * Sets the text directly, with no key events, so only the calculate button or a listener reads
     * the new value.
     */
    private void type(int id, String text) {
        view(id).setText(text);
    }

    private String shown(int id) {
        return view(id).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void startShowsThreeTabsInAdapterOrder() {
        ActionBar actionBar = activity.getActionBar();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        assertEquals(3, actionBar.getTabCount());
        assertEquals("Margin", actionBar.getTabAt(0).getText());
        assertEquals("Discount", actionBar.getTabAt(1).getText());
        assertEquals("Split multipack", actionBar.getTabAt(2).getText());

        // Checks both directions of the link: selecting a tab moves the pager, and moving the
        // pager selects the tab.
        openTab(2);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.split_calculate_butt).getVisibility());

        pager.setCurrentItem(1);
        assertEquals(1, actionBar.getSelectedNavigationIndex());
    }

    @Test
    public void marginModeCalculatesMarginFromCostAndSale() {
        type(R.id.margin_cost_edit, "15");
        type(R.id.margin_sale_edit, "20");
        click(R.id.margin_calculate_butt);

        assertEquals("5.00", shown(R.id.margin_profit_txt_val));
        assertEquals("25.00", shown(R.id.margin_margin_txt_val));
        assertEquals("33.33", shown(R.id.margin_markup_txt_val));
        assertEquals(View.GONE, view(R.id.margin_margin_edit).getVisibility());
    }

    @Test
    public void salePriceModeCalculatesSaleFromCostAndMargin() {
        // This button switches to solving for the sale price, which hides the sale input.
        click(R.id.margin_sale_butt);
        assertEquals(View.GONE, view(R.id.margin_sale_edit).getVisibility());
        type(R.id.margin_cost_edit, "15");
        type(R.id.margin_margin_edit, "25");
        click(R.id.margin_calculate_butt);

        // The expected values fit sale = cost / (1 - margin/100): 15 / 0.75 = 20.00.
        assertEquals("20.00", shown(R.id.margin_sale_txt_val));
        assertEquals("5.00", shown(R.id.margin_profit_txt_val));
        assertEquals("33.33", shown(R.id.margin_markup_txt_val));
    }

    @Test
    public void costPriceModeCalculatesCostFromSaleAndMargin() {
        click(R.id.margin_cost_butt);
        assertEquals(View.GONE, view(R.id.margin_cost_edit).getVisibility());
        type(R.id.margin_sale_edit, "20");
        type(R.id.margin_margin_edit, "25");
        click(R.id.margin_calculate_butt);

        // The expected values fit cost = sale × (1 - margin/100): 20 × 0.75 = 15.00.
        assertEquals("15.00", shown(R.id.margin_cost_txt_val));
        assertEquals("5.00", shown(R.id.margin_profit_txt_val));
        assertEquals("33.33", shown(R.id.margin_markup_txt_val));
    }

    @Test
    public void discountSeekBarReadsPricesAtDragStartAndAppliesDiscount() {
        openTab(1);
        type(R.id.discount_cost_edit, "15");
        type(R.id.discount_sale_edit, "20");
        SeekBar seekBar = (SeekBar) activity.findViewById(R.id.discount_seekbar);
        // A maximum of 1000 makes each step a tenth of a percent, so a progress of 100 should show
        // 10.00%.
        assertEquals(1000, seekBar.getMax());
        // Calls the listener's drag-start callback by hand, so that the listener takes in the
        // typed prices before the progress changes.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStartTrackingTouch(seekBar);
        seekBar.setProgress(100);

        assertEquals("10.00%", shown(R.id.discount_discount_txt_val));
        assertEquals("5.00", shown(R.id.discount_profit_txt_val));
        assertEquals("25.00", shown(R.id.discount_margin_txt_val));
        // At a 10% discount 20 becomes 18.00, leaving a profit of 3.00 over the cost of 15, and a
        // margin of 3 out of 18, which is 16.67.
        assertEquals("18.00", shown(R.id.discount_discountedprice_txt_val));
        assertEquals("3.00", shown(R.id.discount_discounted_profit_txt_val));
        assertEquals("16.67", shown(R.id.discount_discounted_margin_txt_val));
    }

    @Test
    public void splitMultipackCalculatesPerPack() {
        openTab(2);
        type(R.id.split_packsize_edit, "30");
        type(R.id.split_packcost_edit, "15");
        type(R.id.split_saleunit_edit, "3");
        type(R.id.split_saleprice_edit, "2");
        click(R.id.split_calculate_butt);

        // Thirty units cost 15, and sale units of 3 give 10 sales at 2 each, which is 20. The
        // results are per pack: 20 - 15 = 5.00, the same figures as the margin case.
        assertEquals("5.00", shown(R.id.split_profit_txt_val));
        assertEquals("25.00", shown(R.id.split_margin_txt_val));
        assertEquals("33.33", shown(R.id.split_markup_txt_val));
    }

    @Test
    public void saleBelowCostShowsNoteUntilSaleCoversCost() {
        type(R.id.margin_cost_edit, "20");
        type(R.id.margin_sale_edit, "15");
        click(R.id.margin_calculate_butt);
        assertEquals(View.VISIBLE, view(R.id.margin_error_txt).getVisibility());
        assertEquals(activity.getString(R.string.note_sales_price_is_below_cost), shown(R.id.margin_error_txt));
        // Negative profit is still shown: 15 - 20 = -5.00.
        assertEquals("-5.00", shown(R.id.margin_profit_txt_val));

        type(R.id.margin_sale_edit, "25");
        click(R.id.margin_calculate_butt);
        // The note becomes INVISIBLE rather than GONE once the sale covers the cost.
        assertEquals(View.INVISIBLE, view(R.id.margin_error_txt).getVisibility());
    }

    @Test
    public void marginOf100OrMoreIsRefusedInSaleAndCostModes() {
        // A margin of 100 would leave nothing of the sale price to cover the cost, so both solving
        // modes must refuse it.
        String refusal = activity.getString(R.string.requiredd_margin_must_be_below_100);
        type(R.id.margin_cost_edit, "15");
        type(R.id.margin_sale_edit, "20");
        type(R.id.margin_margin_edit, "100");

        click(R.id.margin_sale_butt);
        click(R.id.margin_calculate_butt);
        assertEquals(View.VISIBLE, view(R.id.margin_error_txt).getVisibility());
        assertEquals(refusal, shown(R.id.margin_error_txt));
        // The empty result shows that the refusal writes no value at all.
        assertEquals("", shown(R.id.margin_sale_txt_val));

        click(R.id.margin_cost_butt);
        click(R.id.margin_calculate_butt);
        assertEquals(View.VISIBLE, view(R.id.margin_error_txt).getVisibility());
        assertEquals(refusal, shown(R.id.margin_error_txt));
        assertEquals("", shown(R.id.margin_cost_txt_val));
    }

    @Test
    public void blankFieldCountsAsZeroAndNoEarlierValueIsReused() {
        click(R.id.margin_sale_butt);
        type(R.id.margin_cost_edit, "15");
        type(R.id.margin_margin_edit, "25");
        click(R.id.margin_calculate_butt);
        assertEquals("20.00", shown(R.id.margin_sale_txt_val));

        // Clearing the margin must count as 0, not keep 25. With a margin of 0 the sale equals the
        // cost: 15.00, with a profit of 0.00.
        type(R.id.margin_margin_edit, "");
        click(R.id.margin_calculate_butt);
        assertEquals("15.00", shown(R.id.margin_sale_txt_val));
        assertEquals("0.00", shown(R.id.margin_profit_txt_val));
    }
}
