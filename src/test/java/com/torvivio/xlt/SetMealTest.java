/*
 * Robolectric tests of SetMealActivity's package list, year dialog and payment choice. Each test
 * opens the page and reads rows through texts, which flattens a row's visible, non-empty text
 * views in layout order. The total in tv_need_pay_money is checked against the picked package and
 * year count. The year dialog is reopened through years each time, so the selected row it shows
 * reflects what the page kept from an earlier pick.
 */
package com.torvivio.xlt;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvivio.xlt.ui.SetMealActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SetMealTest extends AppTestBase {

    /** The year picker, found by the id its view binding uses. */
    private static final int YEARS = R.id.ll_select_year;

    @Test
    public void aPackageAndYearsArePickedWithTheirDiscountsAndPaid() throws Exception {
        SetMealActivity page = open();
        ViewGroup packages = page.findViewById(R.id.ll_set_meal_list_container);
        assertEquals(Arrays.asList("基础报价套餐", "每日实时报价推送"), texts(packages.getChildAt(0)));
        assertEquals(3, packages.getChildCount());
        assertTrue(packages.getChildAt(0).isSelected());
        // The first package with one year is picked by default, at 680.
        assertEquals("680", MineTest.text(page, R.id.tv_need_pay_money));

        ViewGroup rows = years(page);
        assertEquals(Arrays.asList("1年", "¥", "680"), texts(rows.getChildAt(0)));
        // Worked numbers: two years list at 2 × 680 = 1360 and cost 1224 at 9.0, saving 136; three
        // years list at 2040 and cost 1632 at 8.0, saving 408.
        assertEquals(Arrays.asList("2年", "¥1360.0", "立省136.0", "9.0折", "¥", "1224"), texts(rows.getChildAt(1)));
        assertEquals(Arrays.asList("3年", "¥2040.0", "立省408.0", "8.0折", "¥", "1632"), texts(rows.getChildAt(2)));
        rows.getChildAt(2).performClick();
        assertEquals("1632", MineTest.text(page, R.id.tv_need_pay_money));
        assertEquals("3年8.0折", MineTest.text(page, R.id.tv_save_power));

        pay(page);
        // The toast names the amount and the default payment method; tapping tv_pay_zfb selects
        // that method and deselects tv_pay_qq.
        assertEquals("支付:1632 当前选中:微信", ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.tv_pay_zfb).performClick();
        assertTrue(page.findViewById(R.id.tv_pay_zfb).isSelected());
        assertFalse(page.findViewById(R.id.tv_pay_qq).isSelected());
        pay(page);
        assertEquals("支付:1632 当前选中:支付宝", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theChosenYearIsShownAgainUntilAnotherPackageIsPicked() throws Exception {
        SetMealActivity page = open();
        years(page).getChildAt(1).performClick();
        // The dialog is dismissed by hand before years opens a new one.
        ShadowDialog.getLatestDialog().dismiss();
        ViewGroup rows = years(page);
        assertFalse(rows.getChildAt(0).isSelected());
        assertTrue(rows.getChildAt(1).isSelected());
        ShadowDialog.getLatestDialog().dismiss();

        ViewGroup packages = page.findViewById(R.id.ll_set_meal_list_container);
        packages.getChildAt(2).performClick();
        assertTrue(packages.getChildAt(2).isSelected() && !packages.getChildAt(0).isSelected());
        // The third package costs 2980 and offers only two year rows, with the first one selected
        // again. Three years list at 3 × 2980 = 8940 and cost 7152 at 8.0, saving 1788.
        assertEquals("2980", MineTest.text(page, R.id.tv_need_pay_money));
        assertEquals("", MineTest.text(page, R.id.tv_save_power));
        rows = years(page);
        assertEquals(2, rows.getChildCount());
        assertTrue(rows.getChildAt(0).isSelected());
        assertEquals(Arrays.asList("3年", "¥8940.0", "立省1788.0", "8.0折", "¥", "7152"), texts(rows.getChildAt(1)));
    }

    /** Opens the page with an intent naming it, as for any activity of the manifest. */
    private static SetMealActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetMealActivity.class);
        return Robolectric.buildActivity(SetMealActivity.class, intent).setup().get();
    }

    /** Opens the year dialog and returns its rows. */
    private static ViewGroup years(SetMealActivity page) throws InterruptedException {
        // A short AppStart.runFor(20) precedes the tap, and the rows are read from ll_container of
        // the latest dialog once it is checked to be showing.
        AppStart.runFor(20);
        page.findViewById(YEARS).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.findViewById(R.id.ll_container);
    }

    private static void pay(SetMealActivity page) throws InterruptedException {
        AppStart.runFor(20);
        page.findViewById(R.id.tv_pay).performClick();
    }

    /** The texts of the visible text views in the row, in layout order. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A hidden view hides its whole subtree, and a parent's own text is listed before its
        // children's.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
