/*
 * Shows the messages of one ticket, lets the user reply to it, and reloads it on each resume and
 * on each swipe-to-refresh. The ticket id comes from the "ticketId" intent extra, which
 * TicketListActivity sets. loadTicketDetail and sendMessage both receive the full message list
 * from the server, reverse it, and rebuild the adapter with a reverse-layout manager. With the
 * list reversed and the layout reversed, the server's order reads top to bottom and the list opens
 * at its last message. The ticket's expired flag chooses between the reply box and a button that
 * opens CreateTicketActivity. The selectedNav argument tells a resume (1, with a loading dialog)
 * apart from a swipe (0, with the refresh spinner only).
 */
package com.teldetro.katana.activities;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.teldetro.katana.AppContext;
import com.teldetro.katana.AppResources;
import com.teldetro.katana.utils.DialogUtils;
import com.teldetro.katana.adapters.TicketMessagesAdapter;
import com.teldetro.katana.listeners.TicketActionListener;
import com.teldetro.katana.models.RequestModels.GetTicketDetailRequestModel;
import com.teldetro.katana.models.RequestModels.SendTicketMessageRequestModel;
import com.teldetro.katana.models.ResponseModels.GetTicketDetailResponseModel;
import com.teldetro.katana.models.ResponseModels.SendTicketMessageResponseModel;
import com.teldetro.katana.models.ResponseModels.TicketMessagesBean;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TicketDetailActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, TicketActionListener {

    private Toolbar toolbar;
    private ImageView backButton;
    private EditText messageInput;
    private ImageView sendButton;
    SwipeRefreshLayout refreshLayout;

    private RecyclerView messagesView;

    private TicketMessagesAdapter messagesAdapter;
    private RecyclerView.LayoutManager layoutManager;

    private List<TicketMessagesBean> messages;
    /**
     * Stays 0 when the extra is missing, and that 0 is then sent as the ticket id.
     */
    private int ticketId = 0;

    private LinearLayout createMessageLayout;
    private Button createButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.activity_ticket_detail);

        ticketId = getIntent().getIntExtra("ticketId", 0);
        initViews();
    }

    /**
     * With reverse layout, adapter position 0 is drawn at the bottom and the view starts there.
     * Because the message list is reversed before it reaches the adapter, the last message from
     * the server sits at the bottom.
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setReverseLayout(true);
        messagesView.setLayoutManager(linearLayoutManager);
    }

    private void initViews() {
        refreshLayout=(SwipeRefreshLayout)findViewById(AppResources.id.srlTicketDetail);
        refreshLayout.setOnRefreshListener(this);
        messagesView = (RecyclerView) findViewById(AppResources.id.rvTicketDetail);

        toolbar = (Toolbar) findViewById(AppResources.id.toolbarTicketDetail);
        backButton = (ImageView) findViewById(AppResources.id.ivTicketDetailBack);
        messageInput = (EditText) findViewById(AppResources.id.etTicketDetailMessage);
        backButton.setOnClickListener(this);

        createMessageLayout = (LinearLayout) findViewById(AppResources.id.llTicketDetailCreteMessage);

        createButton = (Button) findViewById(AppResources.id.btnCreate);
        createButton.setOnClickListener(this);

        // A non-zero colour resource tints the create button, which must have a GradientDrawable
        // background or the cast throws.
        if (AppContext.config.getColorFirst() != 0){
            GradientDrawable gradientDrawable = (GradientDrawable) createButton.getBackground();
            gradientDrawable.setColor(ContextCompat.getColor(this, AppContext.config.getColorFirst()));
        }

        sendButton = (ImageView) findViewById(AppResources.id.ivTicketDetailSend);
        sendButton.setOnClickListener(this);

        if (AppContext.config.getColorFirst() != 0) {
            toolbar.setBackgroundColor(ContextCompat.getColor(this, AppContext.config.getColorFirst()));
            sendButton.setColorFilter(ContextCompat.getColor(this, AppContext.config.getColorFirst()), PorterDuff.Mode.SRC_IN);
            // Tints the input's own background drawable, such as its underline, with the same
            // configured colour.
            messageInput.getBackground().setColorFilter(ContextCompat.getColor(this, AppContext.config.getColorFirst()), PorterDuff.Mode.SRC_IN);
        }

        refreshLayout.setRefreshing(false);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading here, rather than in onCreate, means the messages are fetched again after
        // returning from CreateTicketActivity or from the background.
        loadTicketDetail(1);
    }

    private void loadTicketDetail(int selectedNav) {
        // The dialog is only shown for resume loads, and is skipped when getLoadingDialog()
        // already returns one.
        if (selectedNav == 1 && getLoadingDialog() == null) {
            showLoading();
        }

        GetTicketDetailRequestModel requestModel = new GetTicketDetailRequestModel();
        requestModel.setToken(AppContext.config.getToken());
        requestModel.setTicketId(ticketId);

        Call<GetTicketDetailResponseModel> request = AppContext.api.getTicketDetail(requestModel, AppContext.config.getHeaders());
        request.enqueue(new Callback<GetTicketDetailResponseModel>() {
            @Override
            public void onResponse(Call<GetTicketDetailResponseModel> call, Response<GetTicketDetailResponseModel> response) {
                // An unsuccessful response or one without data leaves the current list and the
                // input visibility unchanged, and shows no error. Only the loading states below
                // are cleared.
                if (response.body() != null && response.body().isSuccess() && response.body().getData() != null) {
                    messages = response.body().getData().getTicketMessages();
                    // Reverses the list from the response in place before the adapter receives it.
                    Collections.reverse(messages);
                    messagesAdapter = new TicketMessagesAdapter(TicketDetailActivity.this, messages);

                    layoutManager = new LinearLayoutManager(TicketDetailActivity.this);
                    messagesView.setLayoutManager(layoutManager);
                    messagesView.setAdapter(null);
                    messagesView.setAdapter(messagesAdapter);
                    // Runs after the plain manager set above and replaces it with the
                    // reverse-layout one.
                    initRecyclerView();

                    // An expired ticket can take no replies, so the reply box is hidden and the
                    // button to start a new ticket is shown instead.
                    if(response.body().getData().isExpired()){
                        createMessageLayout.setVisibility(View.GONE);
                        createButton.setVisibility(View.VISIBLE);
                    } else {
                        createMessageLayout.setVisibility(View.VISIBLE);
                        createButton.setVisibility(View.GONE);
                    }
                }

                if (selectedNav == 1) {
                    hideLoading();
                }
                // Cleared in every path, so a swipe never leaves the spinner running.
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<GetTicketDetailResponseModel> call, Throwable t) {
                DialogUtils.showMessage(TicketDetailActivity.this, getString(AppResources.string.error_defaultType_message));
                if (selectedNav == 1) {
                    hideLoading();
                }
                refreshLayout.setRefreshing(false);
            }
        });
    }

    private void sendMessage(String message) {
        // This always shows the loading dialog, whatever state the screen is in, and each path of
        // the callback hides it again.
        showLoading();

        SendTicketMessageRequestModel requestModel = new SendTicketMessageRequestModel();
        requestModel.setToken(AppContext.config.getToken());
        requestModel.setTicketId(ticketId);
        requestModel.setMessage(message);

        Call<SendTicketMessageResponseModel> request = AppContext.api.sendTicketMessage(requestModel, AppContext.config.getHeaders());
        request.enqueue(new Callback<SendTicketMessageResponseModel>() {
            @Override
            public void onResponse(Call<SendTicketMessageResponseModel> call, Response<SendTicketMessageResponseModel> response) {
                hideLoading();
                // The reply is cleared from the input only on a successful response that carries
                // data. Otherwise the typed text stays and no message is shown.
                if (response.body() != null && response.body().getData() != null){
                    if (response.body().isSuccess()) {
                        // The response carries the whole updated thread, which replaces the list
                        // the same way loadTicketDetail does.
                        messages = response.body().getData().getTicketMessages();
                        Collections.reverse(messages);
                        messagesAdapter = new TicketMessagesAdapter(TicketDetailActivity.this, messages);

                        layoutManager = new LinearLayoutManager(TicketDetailActivity.this);
                        messagesView.setLayoutManager(layoutManager);
                        messagesView.setAdapter(null);
                        messagesView.setAdapter(messagesAdapter);
                        initRecyclerView();

                        messageInput.setText("");
                    }
                }
            }

            @Override
            public void onFailure(Call<SendTicketMessageResponseModel> call, Throwable t) {
                DialogUtils.showMessage(TicketDetailActivity.this, getString(AppResources.string.error_defaultType_message));
                hideLoading();
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == AppResources.id.ivTicketDetailBack) {
            finish();
        }

        if (view.getId() == AppResources.id.ivTicketDetailSend) {
            // A blank or spaces-only reply only shows a toast. Any other text is sent untrimmed.
            if (messageInput.getText().toString().trim().length() > 0){
                sendMessage(String.valueOf(messageInput.getText()));
            } else {
                Toast.makeText(this, getString(AppResources.string.contact_empty_message), Toast.LENGTH_SHORT).show();
            }
        }

        // This button is visible only while the loaded ticket is expired.
        if (view.getId() == AppResources.id.btnCreate) {
            Intent intent = new Intent(this, CreateTicketActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onItemClick(int position) {

    }

    /**
     * Passing 0 leaves the swipe spinner as the only progress indicator.
     */
    @Override
    public void onRefresh() {
        loadTicketDetail(0);
    }
}
