/*
 * Works out profit figures for selling a multipack in smaller units. The calculate button parses
 * four inputs and turns them into a price per item (sale price over sale unit) and a cost per item
 * (pack cost over pack size). Margin and markup come from those two rates, and profit is taken
 * over the whole pack. All working values are local to the click, so nothing carries between
 * presses.
 */
package cjws.GrossProfit;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.text.DecimalFormat;

public class SplitMultiPackFragment extends ProfitParent {

    Button calc_but;
    EditText saleunit_edit, saleprice_edit, packsize_edit, packcost_edit;
    TextView margin_txt, markup_txt, profit_txt;
    DecimalFormat df;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_splitmultipack, container, false);

        df = new DecimalFormat("#0.00");
        calc_but = (Button) rootView.findViewById(R.id.split_calculate_butt);
        saleunit_edit = (EditText) rootView.findViewById(R.id.split_saleunit_edit);
        saleprice_edit = (EditText) rootView.findViewById(R.id.split_saleprice_edit);
        packsize_edit = (EditText) rootView.findViewById(R.id.split_packsize_edit);
        packcost_edit = (EditText) rootView.findViewById(R.id.split_packcost_edit);
        margin_txt = (TextView) rootView.findViewById(R.id.split_margin_txt_val);
        profit_txt = (TextView) rootView.findViewById(R.id.split_profit_txt_val);
        markup_txt = (TextView) rootView.findViewById(R.id.split_markup_txt_val);

        calc_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each input starts at 0.0, so one that fails to parse counts as zero; the parse
                // exception is only printed.
                double saleunit = 0.0;
                double saleprice = 0.0;
                double packsize = 0.0;
                double packcost = 0.0;

                double profit;
                double margin;
                double markup;

                try {
                    saleunit = Double.parseDouble(saleunit_edit.getText().toString());
                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                }
                try {
                    saleprice = Double.parseDouble(saleprice_edit.getText().toString());
                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                }
                try {
                    packsize = Double.parseDouble(packsize_edit.getText().toString());
                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                }
                try {
                    packcost = Double.parseDouble(packcost_edit.getText().toString());
                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                }

               // A sale unit of 2 at 1.50 and a pack of 24 costing 12 give 0.75 per unit and a
               // cost of 0.50 per unit, so margin is 0.25/0.75 = 33.33. A zero sale unit or pack
               // size makes these divisions infinite or NaN rather than throwing.
               margin = (((saleprice/saleunit)-(packcost/packsize))/(saleprice/saleunit))*100.0;
                margin_txt.setText(df.format(margin));

                // The same per-unit gap is taken over the unit cost here: 0.25/0.50 = 50.00.
                markup = (((saleprice/saleunit)-(packcost/packsize))/(packcost/packsize))*100.0;
                markup_txt.setText(df.format(markup));

                // Revenue from selling the whole pack in units, minus its cost: 24/2 * 1.50 - 12 =
                // 6.00.
                profit = ((packsize/saleunit)*saleprice - packcost);
                profit_txt.setText(df.format(profit));
            }
        });


        return rootView;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadAd();
    }
}
