/*
 * Shows how a percentage discount on a sale price changes profit and margin, driven entirely by a
 * seek bar. Touching the bar reads the cost and sale text fields into the cost and sale fields of
 * the fragment. Each progress change then recomputes, from those stored values, the undiscounted
 * profit and margin, the discounted price, and the discounted profit and margin. The inflated
 * layout is kept in the inherited rootView, and an ad is loaded once the host activity exists.
 */
package cjws.GrossProfit;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import java.text.DecimalFormat;

public class DiscountFragment extends ProfitParent {

    /**
     * Cost and sale are only refreshed when touch tracking starts, so a progress change that
     * doesn't come from a new drag uses the values read at the last touch.
     */
    double cost = 0.0;
    double sale = 0.0;
    double margin = 0.0;
    double profit = 0.0;
    double discount = 0.0;
    double discountedprice = 0.0;
    double discmargin = 0.0;
    double discprofit = 0.0;
    SeekBar seekBar;
    EditText costprice_edit, saleprice_edit;
    TextView margin_txt, profit_txt, discountprofit_txt, discountmargin_txt, discount_txt, discountedprice_txt;
    DecimalFormat df;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_discount, container, false);
        df = new DecimalFormat("#0.00");
        seekBar = (SeekBar) rootView.findViewById(R.id.discount_seekbar);
        costprice_edit = (EditText) rootView.findViewById(R.id.discount_cost_edit);
        saleprice_edit = (EditText) rootView.findViewById(R.id.discount_sale_edit);

        // Results text
        margin_txt = (TextView) rootView.findViewById(R.id.discount_margin_txt_val);
        profit_txt = (TextView) rootView.findViewById(R.id.discount_profit_txt_val);
        discountmargin_txt = (TextView) rootView.findViewById(R.id.discount_discounted_margin_txt_val);
        discountprofit_txt = (TextView) rootView.findViewById(R.id.discount_discounted_profit_txt_val);
        discount_txt = (TextView) rootView.findViewById(R.id.discount_discount_txt_val);
        discountedprice_txt = (TextView) rootView.findViewById(R.id.discount_discountedprice_txt_val);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is in tenths of a percent, so progress 125 becomes a 12.50% discount.
                discount = progress / 10.0;
                discount_txt.setText(df.format(discount) + "%");

                profit = sale - cost;
                // With a sale of 0 the double division gives an infinite or NaN margin rather than
                // throwing.
                margin = ((sale-cost)/sale) * 100.0;
                profit_txt.setText(df.format(profit));
                margin_txt.setText(df.format(margin));

                // Sale 20 at a 10% discount gives 20 * 0.9 = 18.
                discountedprice = sale * (1.0 - (discount / 100.0));
                discountedprice_txt.setText(df.format(discountedprice));

                discprofit = discountedprice - cost;
                // Margin after the discount is over the discounted price. Sale 20, cost 15 and a
                // 10% discount give 3/18 = 16.67.
                discmargin = ((discountedprice-cost)/ discountedprice) * 100.0;
                discountprofit_txt.setText(df.format(discprofit));
                discountmargin_txt.setText(df.format(discmargin));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // reset/update cost price and selling price fields
                cost =0.0;
                sale = 0.0;
                String costS = costprice_edit.getText().toString();
                String saleS = saleprice_edit.getText().toString();
                try {
                    cost = Double.parseDouble(costS);
                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                }
                try {
                    sale = Double.parseDouble(saleS);
                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });



        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Calls the inherited loadAd once the activity has been created.
        super.onActivityCreated(savedInstanceState);
        loadAd();
    }
}
