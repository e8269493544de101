/*
 * Solves the gross profit triangle of cost, sale price and margin: three mode buttons choose which
 * of the three is computed from the other two, and the calculate button does the arithmetic. Each
 * mode button records its mode in CURRENTMODE, hides the input for the value being solved, shows
 * the text view that will hold it and highlights itself. The calculate handler branches on
 * CURRENTMODE and parses only the two inputs that mode uses. It then writes profit and markup
 * alongside the solved value. A shared error line reports a sale below cost or a margin of 100% or
 * more.
 */
package cjws.GrossProfit;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.text.DecimalFormat;

public class MarginFragment extends ProfitParent {

    Button costprice_but, saleprice_but, margin_but, calc_but;
    EditText costprice_edit, saleprice_edit, margin_edit;
    TextView costprice_txt, saleprice_txt, margin_txt, markup_txt, profit_txt, error_txt;
    double cost = 0.0;
    double sale = 0.0;
    double margin = 0.0;
    double profit = 0.0;
    double markup = 0.0;
    DecimalFormat df;
    /**
     * Taken from the activity's base context when the fragment attaches.
     */
    Context myContext;
    /**
     * Mode codes compared by the calculate handler; any value other than margin or sale mode falls
     * through to the cost branch.
     */
    final int MARGINMODE = 1;
    final int COSTMODE = 2;
    final int SALEMODE = 3;
    int CURRENTMODE = MARGINMODE;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        myContext = activity.getBaseContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_margin, container, false);
        df = new DecimalFormat("#0.00");
        margin_but = (Button) rootView.findViewById(R.id.margin_margin_butt);
        saleprice_but = (Button) rootView.findViewById(R.id.margin_sale_butt);
        costprice_but = (Button) rootView.findViewById(R.id.margin_cost_butt);
        calc_but = (Button) rootView.findViewById(R.id.margin_calculate_butt);
        margin_edit = (EditText) rootView.findViewById(R.id.margin_margin_edit);
        saleprice_edit = (EditText) rootView.findViewById(R.id.margin_sale_edit);
        costprice_edit = (EditText) rootView.findViewById(R.id.margin_cost_edit);

        // results fields
        saleprice_txt = (TextView) rootView.findViewById(R.id.margin_sale_txt_val);
        costprice_txt = (TextView) rootView.findViewById(R.id.margin_cost_txt_val);
        margin_txt = (TextView) rootView.findViewById(R.id.margin_margin_txt_val);
        profit_txt = (TextView) rootView.findViewById(R.id.margin_profit_txt_val);
        markup_txt = (TextView) rootView.findViewById(R.id.margin_markup_txt_val);
        error_txt = (TextView) rootView.findViewById(R.id.margin_error_txt);

        // Starts in margin mode with the same visibility as the margin button's handler, but only
        // the margin button's background is set here; the other two keep the background from the
        // layout.
        CURRENTMODE = MARGINMODE;
        margin_edit.setVisibility(View.GONE);
        saleprice_edit.setVisibility(View.VISIBLE);
        costprice_edit.setVisibility(View.VISIBLE);
        margin_txt.setVisibility(View.VISIBLE);
        saleprice_txt.setVisibility(View.GONE);
        costprice_txt.setVisibility(View.GONE);
        margin_but.setBackgroundResource(R.drawable.buttonturq);
        setListeners();
        return rootView;
    }

    private void setListeners() {
        margin_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Margin mode: cost and sale are typed in and margin is the result, so the margin
                // input is hidden and its text view shown.
                CURRENTMODE = MARGINMODE;
                margin_edit.setVisibility(View.GONE);
                saleprice_edit.setVisibility(View.VISIBLE);
                costprice_edit.setVisibility(View.VISIBLE);
                margin_txt.setVisibility(View.VISIBLE);
                saleprice_txt.setVisibility(View.GONE);
                costprice_txt.setVisibility(View.GONE);
                margin_but.setBackgroundResource(R.drawable.buttonturq);
                saleprice_but.setBackgroundResource(R.drawable.buttoncolorselector);
                costprice_but.setBackgroundResource(R.drawable.buttoncolorselector);
            }
        });

        saleprice_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sale mode: cost and margin are inputs and the sale price is shown as the result.
                CURRENTMODE = SALEMODE;
                margin_edit.setVisibility(View.VISIBLE);
                saleprice_edit.setVisibility(View.GONE);
                costprice_edit.setVisibility(View.VISIBLE);
                margin_txt.setVisibility(View.GONE);
                saleprice_txt.setVisibility(View.VISIBLE);
                costprice_txt.setVisibility(View.GONE);
                margin_but.setBackgroundResource(R.drawable.buttoncolorselector);
                saleprice_but.setBackgroundResource(R.drawable.buttonturq);
                costprice_but.setBackgroundResource(R.drawable.buttoncolorselector);
            }
        });
        costprice_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cost mode: sale and margin are inputs and the cost price is shown as the result.
                CURRENTMODE = COSTMODE;
                margin_edit.setVisibility(View.VISIBLE);
                saleprice_edit.setVisibility(View.VISIBLE);
                costprice_edit.setVisibility(View.GONE);
                margin_txt.setVisibility(View.GONE);
                saleprice_txt.setVisibility(View.GONE);
                costprice_txt.setVisibility(View.VISIBLE);
                margin_but.setBackgroundResource(R.drawable.buttoncolorselector);
                saleprice_but.setBackgroundResource(R.drawable.buttoncolorselector);
                costprice_but.setBackgroundResource(R.drawable.buttonturq);
            }
        });
        calc_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All values are reset on each press so that an empty or unparseable field counts
                // as 0.0 instead of carrying a number from an earlier calculation; result views
                // written in other modes are not cleared.
                margin = 0.0;
                sale = 0.0;
                cost = 0.0;
                profit = 0.0;
                markup = 0.0;

                if (CURRENTMODE == MARGINMODE) {
                    // calculate margin
                    // margin% = (sale - cost)/sale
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

                    // error conditions - sale is less than cost price - not really an error condition but calculation technically wrong
                    if (sale < cost) {
                        error_txt.setText(getResources().getString(R.string.note_sales_price_is_below_cost));
                        error_txt.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE rather than GONE keeps the error line's space in the layout,
                        // so the views below don't shift when a note appears or clears.
                        error_txt.setVisibility(View.INVISIBLE);
                    }

                    // The note above doesn't stop the calculation, so a sale below cost gives a
                    // negative profit and margin. Cost 15 and sale 20 give profit 5, margin 5/20 =
                    // 25.00 and markup 5/15 = 33.33. A sale of 0 or a cost of 0 gives an infinite
                    // or NaN margin or markup.
                    profit = sale - cost;
                    margin = ((sale-cost)/sale) * 100.0;
                    markup = ((sale-cost)/cost) * 100.0;

                    profit_txt.setText(df.format(profit));
                    margin_txt.setText(df.format(margin));
                    markup_txt.setText(df.format(markup));

                } else
                    if (CURRENTMODE == SALEMODE) {
                    // calculate sale price
                        // sale = cost/(1 - margin %)
                    String costS = costprice_edit.getText().toString();
                    String marginS = margin_edit.getText().toString();

                        try {
                            cost = Double.parseDouble(costS);
                        } catch (NumberFormatException nfe) {
                            nfe.printStackTrace();
                        }
                        try {
                            margin = Double.parseDouble(marginS);

                        } catch (NumberFormatException nfe) {
                            nfe.printStackTrace();
                        }


                    // error conditions - margin >= 100%
                        if (margin >= 100.0) {
                            // On this error path none of the result views are updated, so they
                            // keep whatever the previous calculation showed.
                            error_txt.setText(getResources().getString(R.string.requiredd_margin_must_be_below_100));
                            error_txt.setVisibility(View.VISIBLE);
                        } else {
                            error_txt.setVisibility(View.INVISIBLE);
                            // At a margin of 100% this would divide by zero, and above it the sale
                            // would be negative, which the check before rejects. Cost 15 at a 25%
                            // margin gives 15 / 0.75 = 20, profit 5 and markup 33.33.
                            sale = cost / (1.0 - (margin/100.0));

                            profit = sale - cost;
                            markup = ((sale-cost)/cost) * 100.0;

                            profit_txt.setText(df.format(profit));
                            saleprice_txt.setText(df.format(sale));
                            markup_txt.setText(df.format(markup));
                        }

                } else {
                    // calculate cost price
                    // cost = sale * (1 - margin % )
                        String saleS = saleprice_edit.getText().toString();
                        String marginS = margin_edit.getText().toString();
                        try {
                            sale = Double.parseDouble(saleS);
                        } catch (NumberFormatException nfe) {
                            nfe.printStackTrace();
                        }
                        try {
                            margin = Double.parseDouble(marginS);

                        } catch (NumberFormatException nfe) {
                            nfe.printStackTrace();
                        }

                    // error conditions - margin >= 100%
                        if (margin >= 100.0) {
                            // The same 100% limit applies here. At exactly 100% the formula below
                            // would give a cost of 0, and the markup would then divide by zero.
                            error_txt.setText(getResources().getString(R.string.requiredd_margin_must_be_below_100));
                            error_txt.setVisibility(View.VISIBLE);
                        } else {
                            error_txt.setVisibility(View.INVISIBLE);
                            // Sale 20 at a 25% margin gives cost 20 * 0.75 = 15, profit 5 and
                            // markup 33.33; a negative margin makes the cost exceed the sale.
                            cost = sale * (1.0 - (margin/100.0));
                            profit = sale - cost;
                            markup = ((sale-cost)/cost) * 100.0;

                            profit_txt.setText(df.format(profit));
                            costprice_txt.setText(df.format(cost));
                            markup_txt.setText(df.format(markup));
                        }
                }


            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads the inherited ad once the host activity exists.
        loadAd();
    }
}
