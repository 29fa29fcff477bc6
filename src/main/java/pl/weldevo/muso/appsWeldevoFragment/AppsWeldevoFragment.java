/*
 * Shows stored apps in a four-column grid and forwards taps on the add button to an
 * AppActionListener. onCreate gets a NetworkComponent from the Application, injects the presenter
 * and attaches this fragment to it. onCreateView then binds the views and calls presenter.start,
 * which runs through the interactor and comes back to showApps with the data. The listener has to
 * be given through setAddAppsListener before the view is created, because showApps hands it to the
 * adapter.
 */
package pl.weldevo.muso.appsWeldevoFragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import io.realm.RealmList;

import pl.weldevo.muso.adapter.WeldevoApplicationAdapter;
import pl.weldevo.muso.callbacks.AppActionListener;
import pl.weldevo.muso.dagger.MuSoApplication;
import pl.weldevo.muso.dagger.component.NetworkComponent;
import pl.weldevo.muso.models.MusoApps;
import pl.weldevo.simpleviolintuner.R;

public class AppsWeldevoFragment extends Fragment {


    @BindView(R.id.weldevoAppsRecyclerView)
    RecyclerView weldevoAppsRecyclerView;

    /**
     * Has to be set by networkComponent.inject before attachView runs in onCreate.
     */
    AppsWeldevoPresenter presenter;
    private AppActionListener addAppsListener;

    Unbinder unbinder;

    public static AppsWeldevoFragment newInstance() {
        return new AppsWeldevoFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_apps_weldevo, container, false);

        unbinder = ButterKnife.bind(this, view);
        // The presenter was set up in onCreate, which runs before the view is created, so the
        // presenter and its attached view are already in place here.
        presenter.start();

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NetworkComponent networkComponent = ((MuSoApplication) getActivity().getApplication()).getNetworkComponent();
        networkComponent.inject(this);
        presenter.attachView(this);
    }

    /**
     * Builds a new adapter on each call, with the listener held at that moment, so setting a new
     * listener later does not reach an adapter already shown.
     */
    public void showApps(RealmList<MusoApps> apps) {
        WeldevoApplicationAdapter adapter = new WeldevoApplicationAdapter(apps, getContext(), addAppsListener);
        weldevoAppsRecyclerView.setAdapter(adapter);
        weldevoAppsRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));


    }

    public void setAddAppsListener(AppActionListener addAppsListener) {
        this.addAppsListener = addAppsListener;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife bindings, so weldevoAppsRecyclerView is null after this until the
        // next onCreateView.
        unbinder.unbind();

    }

    /**
     * Runs through the debounced click listener set up by the view binding; addAppsListener must
     * already be set when the button is tapped.
     */
    @OnClick(R.id.addAppsButton)
    public void onViewClicked() {
        addAppsListener.onRefresh();

    }
}
