/*
 * Shows one tab of status media as a two-column grid with a banner ad below it. The index and type
 * come from the arguments that newInstance sets. onActivityCreated asks PageViewModel to fetch
 * files of that type and set the page index, then splits each fetched list into image and video
 * lists. The page's listToBeShown decides whether the progress, grid or empty layout is visible.
 * Deleting a file repeats the index and fetch calls to refresh the page, and the banner is
 * resumed, paused and destroyed along with the fragment.
 */
package com.weltavex.statussaver.ui.fragment.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weltavex.statussaver.MyApplication
import com.weltavex.statussaver.R
import com.weltavex.statussaver.home.OnClickItemListener
import com.weltavex.statussaver.home.StatusAdapter
import com.weltavex.statussaver.ui.activity.MainActivity
import com.weltavex.statussaver.utils.FilesHelper
import com.weltavex.statussaver.utils.Utils
import com.google.android.gms.ads.admanager.AdManagerAdView
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject

@AndroidEntryPoint
class PagerFragment : Hilt_PagerFragment(), OnClickItemListener {
    private var index: Int = 0
    private var type: Int = 0
    /**
     * Holds the last non-empty list shown; each update replaces it rather than merging into it.
     */
    private var mainArrayList: ArrayList<DocumentFile> = ArrayList()
    private val pageViewModel: PageViewModel by viewModels()

    private lateinit var recyclerView: RecyclerView
    private lateinit var progressLayout: RelativeLayout
    private lateinit var noMediaLayout: LinearLayout
    private lateinit var adView: AdManagerAdView

    @Inject lateinit var filesHelper: FilesHelper

    private lateinit var statusAdapter: StatusAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fallback of 1 applies only when there is no arguments bundle; a bundle without the
        // key makes getInt return 0.
        index = arguments?.getInt(INDEX) ?: 1
        type = arguments?.getInt(TYPE) ?: 1
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_pager, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = view.findViewById(R.id.recyclerPager)
        progressLayout = view.findViewById(R.id.progressLayout)
        noMediaLayout = view.findViewById(R.id.noMediaLayout)
        adView = view.findViewById(R.id.listAdView)

        // Default visibility
        noMediaLayout.visibility = View.GONE
        progressLayout.visibility = View.VISIBLE

        // The adapter sends download clicks to the host activity, so the host must be MainActivity
        // or the cast throws.
        statusAdapter = StatusAdapter(requireContext(), filesHelper)
        statusAdapter.setOnClickDownloadListener(activity as MainActivity)

        recyclerView.adapter = statusAdapter
        // Two columns that scroll vertically.
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 2, RecyclerView.VERTICAL, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Fetch files for this fragment's type.
        pageViewModel.fetchFiles(type)
        // When SectionsPagerAdapter creates this fragment, the index is 1 or 2.
        pageViewModel.setIndex(index)

        // Split the loaded files into image and video lists
        pageViewModel.getListLiveData().observe(viewLifecycleOwner) { listFiles ->
            pageViewModel.setImageList(Utils.getCustomTypeData(requireContext(), listFiles, Utils.TYPE_IMAGE))
            // Both lists are rebuilt from the full list on every change, so a refetch after a
            // delete updates both of them.
            pageViewModel.setVideoList(Utils.getCustomTypeData(requireContext(), listFiles, Utils.TYPE_VIDEO))
        }

        // Listen to the data of the current page.
        pageViewModel.listToBeShown.observe(viewLifecycleOwner) { files ->
            progressLayout.visibility = View.GONE
            // Progress is hidden on the first emission even when no files arrived; a null list and
            // an empty list both show the no-media layout.
            if (files.isNullOrEmpty()) {
                recyclerView.visibility = View.GONE
                noMediaLayout.visibility = View.VISIBLE
            } else {
                recyclerView.visibility = View.VISIBLE
                noMediaLayout.visibility = View.GONE
                mainArrayList = files
                // addAll receives the whole new list on every non-empty emission.
                statusAdapter.addAll(files)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Resumes the banner paused in onPause before loading a new one; it is destroyed only in
        // onDestroy.
        adView.resume()
        MyApplication.adsHelper.initAds(adView)
    }

    override fun onPause() {
        // The banner is paused before super so it stops while the fragment is still started.
        adView.pause()
        super.onPause()
    }

    override fun onDestroy() {
        // adView stays assigned after the view is gone, so this destroys the banner from the most
        // recent onViewCreated.
        adView.destroy()
        super.onDestroy()
    }

    override fun onClickDelete(file: File) {
        // The lists are not edited here. The page index is reset and every file of the type is
        // fetched again, and the observers above then rebuild the image, video and shown lists.
        pageViewModel.setIndex(index)
        pageViewModel.fetchFiles(type)
    }

    override fun onClickDownload() {
        // Do Nothing.
    }

    companion object {
        private const val INDEX = "INDEX"
        private const val TYPE = "TYPE"
        const val MAX_AD_LOAD_ATTEMPT = 3
        /**
         * Index and type are kept in the arguments bundle, so they survive when the fragment is
         * recreated.
         */
        fun newInstance(newIndex: Int, newType: Int): PagerFragment {
                    return PagerFragment().apply {
                        arguments = Bundle().apply {
                            putInt(INDEX, newIndex)
                            putInt(TYPE, newType)
                        }
                    }
                }
    }
}
