/*
 * Screen where an affiliate asks to withdraw funds. onCreate reads the affiliate id from shared
 * preferences, wires up the views and listeners, and, when online, calls createTransaction to GET
 * the withdrawal info through Volley. submitWithdrawForm checks the chosen account, the amount
 * and, for the western_union method, a question and answer. When all checks pass, storeWithdrawal
 * POSTs the built JSON. The fields are package-visible so the helper listener classes, which each
 * hold this activity, can reach them.
 */
package bradavik.app.amujamu.Activity.Affiliate.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.booking.network.NoInternetDialog;
import bradavik.app.amujamu.R;
import bradavik.app.amujamu.Support.NetworkHelper;
import bradavik.app.amujamu.VolleySupport.AppController;

public class WithdrawRequestActivity extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Stays 0 until onCreate parses it from the stored user info. It is appended to both request
     * paths, so a failed parse sends requests for id 0.
     */
    int affiliateId = 0;
    /**
     * The dropdown adapter is built over this exact list instance. Assigning a new list to the
     * field would leave the dropdown showing the old one.
     */
    ArrayList<String> bankAccountNames = new ArrayList<>();
    ArrayList<Integer> bankAccountIds = new ArrayList<>();
    ArrayList<String> bankAccountCodes = new ArrayList<>();
    /**
     * 0 means no account has been chosen. submitWithdrawForm rejects 0 with "Please select a bank
     * account" before it checks the amount at all.
     */
    int selectedBankAccountId=0;

    private Toolbar toolbar;
    NetworkHelper connectionDetector;
    NoInternetDialog noNetworkHelper;

    Button submitButton;
    EditText availableBalanceInput;
    EditText withdrawAmountInput;
    EditText wuQuestionInput;
    EditText wuAnswerInput;
    CardView noResultCard;
    TextView withdrawThresholdText;
    TextView messageText;
    TextView wuQuestionTag;
    TextView wuAnswerTag;
    /**
     * Compared against the amount parsed as a double. For example, with 10 here an entry of "9.99"
     * is rejected as below the minimum.
     */
    int minimumAmount=0;
    ArrayAdapter bankAccountAdapter;
    AutoCompleteTextView bankAccountInput;
    LottieAnimationView progressView;
    /**
     * Only the exact value "western_union" selects the stricter validation branch. Any other
     * value, including the initial "", uses the simpler branch.
     */
    String paymentMethod = "";
    /**
     * Parsed with Double.parseDouble whenever a non-empty amount is checked against it, so it must
     * hold numeric text by the time the user submits.
     */
    String availableBalance = "";

    /**
     * Shows the progress view and queues a POST of the validated body to the store endpoint for
     * affiliateId. WithdrawResponseListener and WithdrawErrorListener, each given this activity,
     * handle the outcome.
     */
    private void storeWithdrawal(JSONObject withdraw) {

        String api_url = "https://manage.bookingportal.example/api/v2/affiliation-transaction/store/"+affiliateId;


        progressView.setVisibility(View.VISIBLE);

        com.android.volley.Request<JSONObject> jsonObjectRequest = new WithdrawStoreRequest(WithdrawRequestActivity.this, com.android.volley.Request.Method.POST, api_url, withdraw, new WithdrawResponseListener(this), new WithdrawErrorListener(this));

        // Allows a 20000 ms timeout and one retry. With a backoff multiplier of 1.0 the retry's
        // timeout grows to 20000 + 20000 × 1.0 = 40000 ms.
        jsonObjectRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(20000, 1, 1.0f));
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, "json_obj_req");

    }

     /**
      * Shows a result dialog whose title comes from the flag: true gives "Congratulations" and
      * false gives "Sorry". The flag is also passed to WithdrawDialogFinishListener, which runs
      * when the positive button is pressed.
      */
     final  void showResultDialog(boolean fromWebView, String msg) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(WithdrawRequestActivity.this);
        alertDialog.setTitle((fromWebView) ? "Congratulations" : "Sorry");
        alertDialog.setMessage(msg);

        alertDialog.setPositiveButton("PAY NOW", new WithdrawDialogFinishListener(this,fromWebView));

        // Back and touches outside the dialog do not dismiss it, so the positive button is the
        // only way out.
        alertDialog.setCancelable(false);
        alertDialog.create();
        alertDialog.show();
    }


    /**
     * Loads the withdrawal info for the given affiliate with a bodiless GET.
     * WithdrawInfoResponseListener and WithdrawInfoErrorListener receive this activity to act on
     * the result.
     */
    final void createTransaction(int affiliateId) {

        String api_url = "https://manage.bookingportal.example/api/v2/affiliation-transaction/create/"+affiliateId;

        Log.e("Affiliation",api_url);

        // The progress view is made visible before the request is queued. Nothing in this method
        // hides it again.
        progressView.setVisibility(View.VISIBLE);

        com.android.volley.Request<JSONObject> jsonObjectRequest = new WithdrawCreateRequest(WithdrawRequestActivity.this, com.android.volley.Request.Method.GET, api_url, null, new WithdrawInfoResponseListener(this), new WithdrawInfoErrorListener(this));
        jsonObjectRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(20000, 1, 1.0f));
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, "json_obj_req");
    }

    /**
     * Checks the form in a fixed order and builds the JSON body. The first failing check picks the
     * toast, and only one message is ever shown per tap.
     */
    final void submitWithdrawForm() {

        // Doubles as the failure flag: non-null means a check failed and nothing is sent, while
        // null means withdraw was built and gets submitted.
        Toast toast=null;
        String wuQuestion = wuQuestionInput.getText().toString();
        String wuAnswer = wuAnswerInput.getText().toString();

        String withdrawnAmount = withdrawAmountInput.getText().toString();

        JSONObject withdraw = null;


        // This branch checks the amount against the balance and then the minimum before checking
        // for zero. So "0" with minimumAmount 10 gets the minimum message, and the zero message is
        // reached only when minimumAmount is 0 or less.
        if(paymentMethod.equals("western_union")) {

            if (selectedBankAccountId != 0) {

                if (TextUtils.isEmpty(withdrawnAmount)) {
                    toast= Toast.makeText(getApplicationContext(), "Please fill up withdrawn amount", Toast.LENGTH_SHORT);
                } else if (Double.parseDouble(withdrawnAmount) > Double.parseDouble(availableBalance)) {
                    toast=Toast.makeText(getApplicationContext(), "Withdrawn Amount must be equal or less than available balance", Toast.LENGTH_SHORT);

                } else if (Double.parseDouble(withdrawnAmount) < minimumAmount) {
                    toast=Toast.makeText(getApplicationContext(), "Withdrawn Amount must be equal or grater than minimum transaction amount", Toast.LENGTH_SHORT);

                } else if (Double.parseDouble(withdrawnAmount) == 0) {
                    toast=Toast.makeText(getApplicationContext(), "Withdrawn Amount must be grater than 0", Toast.LENGTH_SHORT);
                }else {


                    // The question and answer are required only in this branch, and only after the
                    // amount has passed every check.
                    if(TextUtils.isEmpty(wuQuestion)){
                        toast=Toast.makeText(getApplicationContext(),"Please write a question",Toast.LENGTH_SHORT);

                    }else if(TextUtils.isEmpty(wuAnswer)){
                        toast=Toast.makeText(getApplicationContext(),"Please write an answer",Toast.LENGTH_SHORT);
                    }
                    else {

                        withdraw = new JSONObject();

                        try {
                            // The amount is sent as the text the user typed, not as the parsed
                            // number.
                            withdraw.put("withdrawAmount", withdrawnAmount);
                            withdraw.put("affiliationBankAccountId", selectedBankAccountId);
                            if(paymentMethod.equals("western_union")) {
                                withdraw.put("wu_question",wuQuestion);
                                withdraw.put("wu_answer",wuAnswer);

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

            } else {
               toast= Toast.makeText(getApplicationContext(), "Please select a bank account", Toast.LENGTH_SHORT);
            }

        }else {



            if (selectedBankAccountId != 0) {

                if (TextUtils.isEmpty(withdrawnAmount)) {
                    toast= Toast.makeText(getApplicationContext(), "Please fill up withdrawn amount", Toast.LENGTH_SHORT);
                } else if (Double.parseDouble(withdrawnAmount) == 0) {
                    toast=Toast.makeText(getApplicationContext(), "Withdrawn Amount must be grater than 0", Toast.LENGTH_SHORT);
                } else if (Double.parseDouble(withdrawnAmount) > Double.parseDouble(availableBalance)) {
                    toast=Toast.makeText(getApplicationContext(), "Withdrawn Amount must be equal or less than available balance", Toast.LENGTH_SHORT);

                } else if (Double.parseDouble(withdrawnAmount) < minimumAmount) {
                    toast=Toast.makeText(getApplicationContext(), "Withdrawn Amount must be equal or grater than minimum transaction amount", Toast.LENGTH_SHORT);

                } else {

                    withdraw = new JSONObject();

                    try {
                        withdraw.put("withdrawAmount", withdrawnAmount);
                        withdraw.put("affiliationBankAccountId", selectedBankAccountId);
                        if(paymentMethod.equals("western_union")) {
                            withdraw.put("wu_question",wuQuestion);
                            withdraw.put("wu_a",wuAnswer);

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            } else {
                toast= Toast.makeText(getApplicationContext(), "Please select a bank account", Toast.LENGTH_SHORT);
            }
        }

       // A failed check only shows its toast. Otherwise the body built above is sent.
       if(toast!=null) {
           toast.show();
       }else {
           storeWithdrawal(withdraw);
       }


    }


    /**
     * The views must be found before createTransaction runs, because it sets progressView visible.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_request);

        connectionDetector = new NetworkHelper(WithdrawRequestActivity.this);
        noNetworkHelper=new NoInternetDialog(WithdrawRequestActivity.this);

        progressView = findViewById(R.id.webView_withdrawn);
        noResultCard = findViewById(R.id.no_result_withdrawn);
        // Tapping the no-result card is handled by WithdrawEmptyClickListener with this activity.
        noResultCard.setOnClickListener(new WithdrawEmptyClickListener(this));

        toolbar = findViewById(R.id.toolbar_withdrawn_request);

        toolbar.setTitle("Withdraw Request");

        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar is set by
        // this point.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setElevation(0.0f);
        // The toolbar's up arrow is routed to WithdrawBackClickListener.
        toolbar.setNavigationOnClickListener(new WithdrawBackClickListener(this));

        submitButton = findViewById(R.id.submit_btn);
        availableBalanceInput = findViewById(R.id.available_balance_amount);
        withdrawAmountInput = findViewById(R.id.withdrawn_amount);
        withdrawThresholdText = findViewById(R.id.withdrawThreshold);
        messageText = findViewById(R.id.msg);
        bankAccountInput = findViewById(R.id.bank_account);
        wuQuestionInput = findViewById(R.id.wu_question);
        wuQuestionTag = findViewById(R.id.wu_question_tag);
        wuAnswerInput = findViewById(R.id.wu_answer);
        wuAnswerTag = findViewById(R.id.wu_answer_tag);

       // The same item layout is used for both the closed field and the dropdown rows.
       bankAccountAdapter =
                new ArrayAdapter<String>(WithdrawRequestActivity.this, R.layout.spinner_item_my_style, bankAccountNames);
        bankAccountAdapter.setDropDownViewResource(R.layout.spinner_item_my_style);
        bankAccountInput.setAdapter(bankAccountAdapter);
        // The method reference adapts WithdrawAccountSelectListener.onItemSelected to the
        // item-click callback, so picking an entry from the dropdown is what triggers it.
        bankAccountInput.setOnItemClickListener(new WithdrawAccountSelectListener(this)::onItemSelected);

        // "userInfo" is read as JSON text from the "AMUJAMU" preferences file, with "" as the
        // default.
        SharedPreferences prefs = getSharedPreferences("AMUJAMU", Context.MODE_PRIVATE);
        String userInfo = prefs.getString("userInfo", "");

        try {
            // If the stored text does not parse or has no integer "affiliateId", the exception is
            // printed and affiliateId keeps its value of 0.
            affiliateId= new JSONObject(userInfo).getInt("affiliateId");
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Offline, the no-internet dialog and the no-result card are shown and no request is made.
        // Online, the card is hidden and the withdrawal info is requested.
        if (!connectionDetector.isNetworkConnected()) {
            noNetworkHelper.show();
            noResultCard.setVisibility(View.VISIBLE);

        } else {
            noResultCard.setVisibility(View.GONE);
            createTransaction(affiliateId);
        }
        // The submit listener is attached in both network cases, so the form can be submitted even
        // when the initial load was skipped.
        submitButton.setOnClickListener(new WithdrawSubmitClickListener(this));

    }
}
