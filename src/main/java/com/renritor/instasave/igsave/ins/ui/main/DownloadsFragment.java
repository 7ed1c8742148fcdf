/*
 * Shows the saved posts from the download helper's postsLiveData in a RecyclerView and turns list,
 * selection and delete changes into ViewModel LiveData values. The four observers registered in
 * onViewCreated call back into this fragment. List updates reach onListSizeChanged, progressData
 * carries the title count, refreshingData the select-mode flag and loadingData the single-post
 * delete request. updateTitle is the one writer of progressData here, and it reads adapter.items,
 * so the adapter must exist before any observer or callback runs.
 */
package com.renritor.instasave.igsave.ins.ui.main;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.renritor.instasave.igsave.ins.MyApp;
import com.renritor.instasave.igsave.ins.R;
import com.renritor.instasave.igsave.ins.ViewActivity;

import app.ads.AppHelper;
import app.ads.databinding.ActivityDownloadsBindingImpl;
import app.browser.ui.ActionClickListener;
import app.browser.ui.AdapterListObserver;
import app.browser.ui.DeleteAllClickListener;
import app.browser.ui.DeleteConfirmObserver;
import app.browser.ui.DismissDialogListener;
import app.browser.ui.PostAdapter;
import app.browser.ui.PostViewModel;
import app.browser.ui.TitleObserver;
import app.browser.ui.VisibilityObserver;
import app.instagram.postsync.PostBean;

import kotlin.Unit;

/**
 * The Downloads tab: the saved posts, each row with its menu; select mode ticks rows to delete them
 * together. The observers and listeners of app.browser.ui do the work; this class registers them.
 */
public final class DownloadsFragment extends Fragment implements PostAdapter.ActionListener {
    // class-init marker the observers read; the value is never used
    public static int classInit;

    /**
     * Created in onViewCreated; setSelectMode, updateTitle and the list observer all dereference
     * it, so none of them may run earlier.
     */
    public PostAdapter adapter;
    public PostViewModel viewModel;
    // at most one delete confirmation
    public AlertDialog dialog;
    public ActivityDownloadsBindingImpl binding;
    public boolean selectMode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_downloads, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(PostViewModel.class);
        // The repository comes from the application's container, so every fragment instance shares
        // one download helper and its posts list.
        viewModel.mRepository = ((MyApp) requireActivity().getApplication()).getAppContainer().downloadHelper;

        // The callback takes a post and only recounts the title; it returns Unit because its type
        // is a Kotlin function.
        adapter = new PostAdapter(requireContext(), this, post -> {
            updateTitle();
            return Unit.INSTANCE;
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setAdapter(adapter);

        // the adapter exists now, so the list observer may run
        viewModel.mRepository.postsLiveData.observe(getViewLifecycleOwner(), new AdapterListObserver(this));
        viewModel.progressData.observe(getViewLifecycleOwner(), new TitleObserver(this));
        viewModel.refreshingData.observe(getViewLifecycleOwner(), new VisibilityObserver(this));
        viewModel.loadingData.observe(getViewLifecycleOwner(), new DeleteConfirmObserver(this));

        binding.buttonAction.setOnClickListener(ActionClickListener.INSTANCE);
        binding.buttonSelect.setOnClickListener(v -> {
            // The flag is read before anything changes. Pressing in select mode asks to leave it
            // and then clears the ticks; otherwise it asks to enter it. The new value goes through
            // refreshingData to its observer, not straight to setSelectMode.
            boolean leaving = selectMode;
            viewModel.refreshingData.setValue(!leaving);
            if (leaving) {
                viewModel.resetSelection();
            }
        });
        binding.buttonDeleteSelected.setOnClickListener(v -> {
            // A dialog from an earlier press is dismissed first, so two confirmations never stack.
            if (dialog != null) {
                dialog.dismiss();
            }
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireActivity());
            builder.setTitle(getString(R.string.are_u_sure_delete));
            builder.setIcon(R.drawable.ic_delete);
            builder.setNegativeButton(getString(android.R.string.cancel), DismissDialogListener.INSTANCE);
            builder.setPositiveButton(getString(android.R.string.ok), new DeleteAllClickListener(this));
            dialog = builder.create();
            dialog.show();
        });
    }

    /** Shows or hides the rows' checkboxes and the delete-selected button. */
    public void setSelectMode(boolean on) {
        selectMode = on;
        adapter.selectMode = on;
        // Every row is rebound so each one shows or hides its checkbox at once.
        adapter.notifyDataSetChanged();
        // The button reads cancel while in select mode and the select label outside it.
        binding.buttonSelect.setText(on ? android.R.string.cancel : R.string.downloads_select);
        binding.buttonDeleteSelected.setVisibility(on ? View.VISIBLE : View.GONE);
        updateTitle();
    }

    /** After each list update: an empty list shows its action instead. */
    public void onListSizeChanged(int size) {
        // With zero posts the empty layout replaces the list; any other size shows the list.
        binding.emptyLayout.setVisibility(size == 0 ? View.VISIBLE : View.GONE);
        binding.recyclerView.setVisibility(size == 0 ? View.GONE : View.VISIBLE);
        updateTitle();
    }

    // The title counts the ticked posts in select mode, else all posts.
    private void updateTitle() {
        // Example: three posts, two with state 1, give 2 in select mode and 3 otherwise. An empty
        // list gives 0 in both modes.
        int count = 0;
        if (selectMode) {
            for (PostBean post : adapter.items) {
                if (post.state == 1) {
                    count++;
                }
            }
        } else {
            count = adapter.items.size();
        }
        // setValue delivers synchronously, so this must run on the main thread; TitleObserver
        // receives the count.
        viewModel.progressData.setValue(count);
    }

    @Override
    public void onPostClicked(PostBean post) {
        Intent intent = new Intent(requireContext(), ViewActivity.class);
        // ViewActivity gets only the post's page URL, under the key url.
        intent.putExtra("url", post.url);
        startActivity(intent);
    }

    @Override
    public void onMenuItemClicked(int itemId, PostBean post) {
        if (itemId == R.id.action_copy_url) {
            copyText(post.url);
        } else if (itemId == R.id.action_copy_all) {
            copyText(post.text);
        } else if (itemId == R.id.action_view_in_instagram) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(post.url)));
        } else if (itemId == R.id.action_delete) {
            // DeleteConfirmObserver asks, then DeleteClickListener deletes the selected post
            viewModel.selectedPost = post;
            // postValue delivers later on the main thread, and if it is posted twice before
            // delivery only the last value arrives. selectedPost is set first so it is in place
            // when the observer runs.
            viewModel.loadingData.postValue(Boolean.TRUE);
        }
    }

    private void copyText(String text) {
        ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        AppHelper.showToast(R.string.downloads_copied);
    }
}
