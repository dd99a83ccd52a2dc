/*
 * Lists the user's support tickets, fetched with the configured token, and switches between a list
 * layout and an empty-state layout. The list is fetched again on each resume, with a loading
 * dialog, and on each swipe-to-refresh, with only the spinner. The add button and the add image
 * both open CreateTicketActivity. The adapter receives this activity as its TicketActionListener,
 * so a tapped row comes back to onItemClick as a position into the tickets field, which opens
 * TicketDetailActivity for that ticket's id.
 */
package com.teldetro.katana.activities;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.teldetro.katana.AppContext;
import com.teldetro.katana.AppResources;
import com.teldetro.katana.utils.DialogUtils;
import com.teldetro.katana.adapters.TicketsAdapter;
import com.teldetro.katana.listeners.TicketActionListener;
import com.teldetro.katana.models.RequestModels.GetTicketsRequestModel;
import com.teldetro.katana.models.ResponseModels.GetTicketsResponseModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TicketListActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, TicketActionListener {

    private LinearLayout withDataLayout;
    private LinearLayout noDataLayout;
    SwipeRefreshLayout refreshLayout;

    private RecyclerView recyclerView;
    private List<GetTicketsResponseModel.DataBean> tickets;
    private TicketsAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.activity_ticket_list);

        initViews();
    }

    private void initViews() {
        refreshLayout=(SwipeRefreshLayout)findViewById(AppResources.id.srlTicketList);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) findViewById(AppResources.id.rvTicketList);

        withDataLayout = (LinearLayout) findViewById(AppResources.id.llTicketListWithData);
        noDataLayout = (LinearLayout) findViewById(AppResources.id.llTicketListWithNoData);

        Button button = (Button) findViewById(AppResources.id.btnTicketList);
        button.setOnClickListener(this);

        ImageView imageView = (ImageView) findViewById(AppResources.id.ivTicketListAddImage);
        imageView.setOnClickListener(this);

        ImageView backImageView = (ImageView) findViewById(AppResources.id.ivTicketListBack);
        backImageView.setOnClickListener(this);

        // A non-zero colour resource tints the toolbar and the add button, whose background must
        // be a GradientDrawable or the cast throws.
        int colorFirst = AppContext.config.getColorFirst();
        if (colorFirst != 0) {
            int color = ContextCompat.getColor(this, colorFirst);

            Toolbar toolbar = (Toolbar) findViewById(AppResources.id.toolbarTicketList);
            toolbar.setBackgroundColor(color);

            GradientDrawable gradientDrawable = (GradientDrawable) button.getBackground();
            gradientDrawable.setColor(color);
        }

        // A non-zero drawable resource replaces the logo shown with the list.
        if (AppContext.config.getMessageIcon() != 0) {
            ImageView logoImageView = (ImageView) findViewById(AppResources.id.ivTicketListLogo);
            logoImageView.setImageResource(AppContext.config.getMessageIcon());
        }
        refreshLayout.setRefreshing(false);

    }

    @Override
    protected void onResume() {
        super.onResume();

        loadTickets(1);
    }

    private void loadTickets(int selectedNav) {
        // Only resume loads show the dialog, and only when getLoadingDialog() returns none.
        if (selectedNav == 1 && getLoadingDialog() == null) {
            showLoading();
        }

        GetTicketsRequestModel requestModel = new GetTicketsRequestModel();
        requestModel.setToken(AppContext.config.getToken());

        Call<GetTicketsResponseModel> request = AppContext.api.getTickets(requestModel, AppContext.config.getHeaders());
        request.enqueue(new Callback<GetTicketsResponseModel>() {
            @Override
            public void onResponse(Call<GetTicketsResponseModel> call, Response<GetTicketsResponseModel> response) {
                // A successful response must carry a non-null data list, since its size is read
                // directly.
                if (response.body() != null && response.body().isSuccess()) {
                    // An empty list shows the empty state, but tickets and the adapter keep their
                    // values from any earlier load.
                    if (response.body().getData().size() < 1) {
                        noDataLayout.setVisibility(View.VISIBLE);
                        withDataLayout.setVisibility(View.GONE);
                    } else {
                        noDataLayout.setVisibility(View.GONE);
                        withDataLayout.setVisibility(View.VISIBLE);

                        tickets = response.body().getData();
                        adapter = new TicketsAdapter(TicketListActivity.this, tickets, TicketListActivity.this);

                        layoutManager = new LinearLayoutManager(TicketListActivity.this);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(null);
                        recyclerView.setAdapter(adapter);
                    }
                } else {
                    // Unlike the detail screen, a refused or non-2xx response shows the error
                    // dialog here.
                    DialogUtils.showMessage(TicketListActivity.this, getString(AppResources.string.error_defaultType_message));
                }

                if (selectedNav == 1) {
                    hideLoading();
                }
                // The spinner is cleared whatever the outcome, so a swipe cannot leave it running.
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<GetTicketsResponseModel> call, Throwable t) {
                DialogUtils.showMessage(TicketListActivity.this, getString(AppResources.string.error_defaultType_message));
                if (selectedNav == 1) {
                    hideLoading();
                }
                refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == AppResources.id.ivTicketListBack) {
            finish();
        }
        // Both the button and the add image open the same form.
        if (view.getId() == AppResources.id.btnTicketList || view.getId() == AppResources.id.ivTicketListAddImage) {
            Intent intent = new Intent(this, CreateTicketActivity.class);
            startActivity(intent);
        }
    }

    /**
     * The position indexes tickets, the same list the adapter was built from, so it matches the
     * row the user tapped.
     */
    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this, TicketDetailActivity.class);
        intent.putExtra("ticketId", tickets.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Passing 0 skips the loading dialog, because the swipe spinner already shows progress.
        loadTickets(0);
    }
}
