// Stand-in for Realm's android-adapters: a RecyclerView adapter over a Realm collection that, with
// autoUpdate, refreshes after every committed transaction.
package io.realm;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

public abstract class RealmRecyclerViewAdapter<T extends RealmModel, S extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<S> {
    private final OrderedRealmCollection<T> data;

    public RealmRecyclerViewAdapter(OrderedRealmCollection<T> data, boolean autoUpdate) {
        this.data = data;
        if (autoUpdate) {
            Handler handler = new Handler(Looper.getMainLooper());
            // Refreshes the whole list after every commit, whatever changed; Realm's adapter sends
            // per-item changes.
            Realm.STORE.commitListeners.add(() -> handler.post(this::notifyDataSetChanged));
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int index) {
        return data == null ? null : data.get(index);
    }

    public OrderedRealmCollection<T> getData() {
        return data;
    }
}
