/*
 * Shows a list of plans read from the setMeal.json asset, a two-way pay-method toggle, and a
 * bottom dialog for picking a duration option of the current plan. Selection state lives in
 * selectedItem and selectedDetail. Picking a plan clears the detail, and picking a row in the
 * dialog sets it; both then call updatePrice to refresh the amount and discount labels. The pay
 * button only shows a toast with the price and the chosen method.
 */
package com.torvivio.xlt.ui;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.torvivio.xlt.R;
import com.torvivio.xlt.base.BaseActivity;
import com.torvivio.xlt.model.result.SetMealModel;
import com.torvivio.xlt.widget.ArithUtils;

import utils.CollUtil;
import utils.FileUtils;
import utils.MyObjectAnimatorUtils;
import utils.StringUtils;
import utils.UIUtils;

import widget.view.roundedimageview.RoundedImageView;

public class SetMealActivity extends BaseActivity {
    @BindView(R.id.riv_header)
    RoundedImageView riv_header;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_set_meal_status)
    TextView tv_set_meal_status;
    @BindView(R.id.ll_set_meal_list_container)
    LinearLayout ll_set_meal_list_container;
    @BindView(R.id.tv_need_pay_money)
    TextView tv_need_pay_money;
    @BindView(R.id.tv_save_power)
    TextView tv_save_power;
    @BindView(R.id.tv_pay_qq)
    TextView tv_pay_qq;
    @BindView(R.id.tv_pay_zfb)
    TextView tv_pay_zfb;
    @BindView(R.id.tv_get_money_name)
    TextView tv_get_money_name;
    @BindView(R.id.rl_root)
    RelativeLayout rl_root;
    /**
     * Null means no duration has been picked in the dialog, and updatePrice then falls back to the
     * plan's first detail or its base price.
     */
    SetMealModel.SetMealDetail selectedDetail = null;
    SetMealModel.SetMealItem selectedItem = null;
    /**
     * Starts as tv_pay_qq. onClick compares it with tv_pay_qq to label the payment "微信", and uses
     * "支付宝" for anything else.
     */
    private View selectedPayView;

    private void populateSetMealList() {
        ll_set_meal_list_container.removeAllViews();
        String jsonSetMeals = FileUtils.getAssetsString(this, "setMeal.json");
        SetMealModel setMealModel = JSON.parseObject(jsonSetMeals, SetMealModel.class);
        for (SetMealModel.SetMealItem item : setMealModel.data) {
            View itemView = View.inflate(this, R.layout.item_set_meal, null);
            TextView tv_name = itemView.findViewById(R.id.tv_meal_name);
            TextView tv_desc = itemView.findViewById(R.id.tv_meal_desc);
            tv_name.setText(item.name);
            tv_desc.setText(item.desc);
            itemView.setOnClickListener(this::onSetMealSelected);
            // The tag carries the plan so onSetMealSelected can recover it from the clicked row.
            itemView.setTag(item);
            ll_set_meal_list_container.addView(itemView);
        }

        // Clicking the first row on load gives a plan and a price on open. An empty list leaves
        // selectedItem null and the price label untouched.
        if (ll_set_meal_list_container.getChildCount() != 0) {
            View childView = ll_set_meal_list_container.getChildAt(0);
            childView.callOnClick();
        }
    }

    private void initPayOptions() {
        getToolbar().getToolBar().setBackground(UIUtils.getDrawable(R.drawable.back));
        setupToolbar("套餐")
                .setCenterTextColor("#000000")
                .setCenterTextSize(17)
                .setLeftImg(R.mipmap.black)
                .setOnLeftClickListener(this::onBackClick);

        tv_pay_qq.setSelected(true);
        selectedPayView = tv_pay_qq;
        final View[] payViews = {tv_pay_qq, tv_pay_zfb};
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (View payItem : payViews) {
                    // Comparing ids keeps exactly one of the two pay views selected.
                    payItem.setSelected(payItem.getId() == v.getId());
                }
                selectedPayView = v;
            }
        };

        tv_pay_qq.setOnClickListener(listener);
        tv_pay_zfb.setOnClickListener(listener);
    }

    /**
     * Marks only the tapped row as selected and takes the plan from its tag. It clears
     * selectedDetail so a duration from the previous plan does not carry over. The assignments
     * repeat on each pass of the loop but end with the same values.
     */
    private void onSetMealSelected(View view) {
        for (int i = 0; i < ll_set_meal_list_container.getChildCount(); i++) {
            View childAt = ll_set_meal_list_container.getChildAt(i);
            childAt.setSelected(view.equals(childAt));
            selectedItem = (SetMealModel.SetMealItem) view.getTag();//固定待选套餐
            selectedDetail = null;
        }
        updatePrice();
    }

    private void onBackClick(View view) {
        finish();
    }

    @OnClick({R.id.tv_pay, R.id.ll_select_year})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pay:
                String price = tv_need_pay_money.getText().toString();
                String payWay = selectedPayView == tv_pay_qq ? "微信" : "支付宝";
                showToast("支付:" + price + " 当前选中:" + payWay);
                break;
            case R.id.ll_select_year:
                if (selectedItem == null) {
                    showToast("当前未选中任何套餐");
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.alert_dialog);
                View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_set_meal_detail, null);
                final LinearLayout container = dialogView.findViewById(R.id.ll_container);
                container.removeAllViews();
                // A plan with no details opens an empty dialog.
                if (CollUtil.isNotEmpty(selectedItem.detail)) {
                    boolean hasSelected = false;
                    for (SetMealModel.SetMealDetail detail : selectedItem.detail) {
                        final ViewGroup rootView = (ViewGroup) View.inflate(this, R.layout.item_set_meal_detail, null);
                        rootView.setTag(detail);
                        TextView tv_name = rootView.findViewById(R.id.tv_detail_name);
                        TextView tv_item_price = rootView.findViewById(R.id.tv_detail_price);
                        TextView tv_origin_price = rootView.findViewById(R.id.tv_detail_origin_price);
                        TextView tv_save = rootView.findViewById(R.id.tv_detail_save);

                        tv_name.setText(detail.name);
                        tv_item_price.setText(detail.price);
                        // Example: priceBase "30", year 3 and price "72" give originPrice 90.0 and
                        // mianMoney 18.0. The ratio 72 / 90 × 10 = 8.0, so the row shows "¥90.0",
                        // "立省18.0" and "8.0折".
                        double basePrice = Float.parseFloat(selectedItem.priceBase);
                        double originPrice = ArithUtils.mul(basePrice, detail.year);//原价
                        double mianMoney = originPrice - Float.parseFloat(detail.price);
                        double discount = ArithUtils.round(ArithUtils.mul(
                                ArithUtils.div(Double.parseDouble(detail.price), originPrice), 10), 1);

                        tv_origin_price.setText("¥" + originPrice);
                        // One-year options have no discount, so the original price, saving and
                        // rebate labels are hidden for them.
                        tv_origin_price.setVisibility(detail.year == 1 ? View.GONE : View.VISIBLE);
                        StringUtils.setTextViewCenterLine(tv_origin_price);

                        tv_save.setText("立省" + mianMoney);
                        tv_save.setVisibility(detail.year == 1 ? View.GONE : View.VISIBLE);

                        TextView tv_rebate = rootView.findViewById(R.id.tv_detail_rebate);
                        tv_rebate.setText(discount + "折");
                        tv_rebate.setVisibility(detail.year == 1 ? View.GONE : View.VISIBLE);

                        rootView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Selecting a row highlights it, stores its detail and refreshes
                                // the price; the dialog is not dismissed here.
                                for (int i = 0; i < container.getChildCount(); i++) {
                                    View childAt = container.getChildAt(i);
                                    childAt.setSelected(view.equals(childAt));
                                    selectedDetail = (SetMealModel.SetMealDetail) view.getTag();
                                }
                                updatePrice();
                            }
                        });

                        container.addView(rootView);

                        // When the dialog is reopened, the previously chosen detail is
                        // re-highlighted by matching ids.
                        if (selectedDetail != null && selectedDetail.id == detail.id) {
                            rootView.setSelected(true);
                            hasSelected = true;
                        }
                    }
                    if (!hasSelected) {
                        // The first row is only highlighted here and selectedDetail stays null.
                        // This matches updatePrice, which then shows the first detail's price.
                        container.getChildAt(0).setSelected(true);
                    }
                }
                builder.setView(dialogView);
                builder.setCancelable(true);
                AlertDialog dialog = builder.create();
                Window window = dialog.getWindow();
                // Removing the decor padding and setting full width with bottom gravity makes the
                // dialog sit flush along the bottom edge.
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setWindowAnimations(R.style.AnimDown);
                window.setBackgroundDrawable(new BitmapDrawable());
                window.setGravity(Gravity.BOTTOM);
                MyObjectAnimatorUtils.bindDialogBackgroundScaleAnimator(dialog, rl_root);
                dialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * With a detail chosen, it shows that detail's price. For options longer than one year, it
     * also shows the detail name followed by the discount, using the same price / (priceBase ×
     * year) × 10 formula as the dialog. With no detail chosen, it clears the discount and shows
     * the first detail's price, or priceBase when the plan has no details.
     */
    private void updatePrice() {
        if (selectedDetail != null) {
            tv_need_pay_money.setText(selectedDetail.price);
            //优惠
            if (selectedDetail.year == 1) {
                tv_save_power.setText("");
            } else {
                float basePrice = Float.parseFloat(selectedItem.priceBase);
                float originPrice = basePrice * selectedDetail.year;//原价
                double discount = ArithUtils.round(ArithUtils.mul(
                        ArithUtils.div(Double.parseDouble(selectedDetail.price), originPrice), 10), 1);

                tv_save_power.setText(String.format("%s%s折", selectedDetail.name, discount));
            }
        } else {
            tv_save_power.setText("");
            if (selectedItem != null && CollUtil.isNotEmpty(selectedItem.detail)) {
                tv_need_pay_money.setText(selectedItem.detail.get(0).price);
            } else {
                tv_need_pay_money.setText(selectedItem.priceBase);
            }
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_meal);
        setStatusDarkMode(true);
        initPayOptions();
        populateSetMealList();
    }
}
