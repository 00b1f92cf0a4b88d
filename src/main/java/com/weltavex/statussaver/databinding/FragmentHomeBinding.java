/*
 * Binds fragment_home's views without data binding. inflate builds the view tree from the layout,
 * and bind finds the banner ad view and the RecyclerView by id. Both are kept as fields alongside
 * the LinearLayout root, which getRoot returns.
 */
package com.weltavex.statussaver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.weltavex.statussaver.R;

import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Generated view binding for fragment_home: the entries' list and the banner ad under it.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdManagerAdView homeAdView;

  @NonNull
  public final RecyclerView recyclerMain;

  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull AdManagerAdView homeAdView,
      @NonNull RecyclerView recyclerMain) {
    this.rootView = rootView;
    this.homeAdView = homeAdView;
    this.recyclerMain = recyclerMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view afterwards, so the parent still
    // supplies layout params to the root. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The first lookup that finds nothing breaks out of this labeled block with id still holding
    // that view's id. If recyclerMain is absent, for example, id is R.id.recyclerMain and the
    // exception names that resource.
    missingId: {
      id = R.id.homeAdView;
      AdManagerAdView homeAdView = rootView.findViewById(id);
      if (homeAdView == null) {
        break missingId;
      }

      id = R.id.recyclerMain;
      RecyclerView recyclerMain = rootView.findViewById(id);
      if (recyclerMain == null) {
        break missingId;
      }

      // The root must be a LinearLayout; calling bind on any other root type throws
      // ClassCastException here.
      return new FragmentHomeBinding((LinearLayout) rootView, homeAdView, recyclerMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
