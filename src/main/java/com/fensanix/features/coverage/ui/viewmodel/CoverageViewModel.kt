package com.fensanix.features.coverage.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensanix.api.ApiResponse
import com.fensanix.api.features.ticketing.coverage.Coverage
import com.fensanix.api.features.ticketing.coverage.CoverageApiService
import com.fensanix.framework.di.ViewModelAssistedFactory
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The coverage the screen was opened for ([EXTRA_COVERAGE_HREF], its self link),
 * looked up among the coverages the ticketing API lists. Once loaded, [CoverageViewState.coverage]
 * is null when the request failed or no coverage has that link, or when the coverage has no area
 * to draw.
 */
class CoverageViewModel(
    private val api: CoverageApiService,
    savedState: SavedStateHandle
) : ViewModel() {

    private val coverageHref = savedState.get<String>(EXTRA_COVERAGE_HREF)

    private val _state = MutableStateFlow(CoverageViewState())
    val state: StateFlow<CoverageViewState> = _state.asStateFlow()

    init {
        load()
    }

    fun load() {
        _state.value = CoverageViewState(isLoading = true)
        viewModelScope.launch {
            val response = api.getCoverages()
            val coverages = (response as? ApiResponse.Success)?.data?.embeds?.coverages.orEmpty()
            val coverage = coverages.firstOrNull { sameLink(it.links.self.href, coverageHref) }
                ?.takeIf { it.links.area?.href.isNullOrEmpty().not() }
            _state.value = CoverageViewState(
                isLoading = false,
                coverage = coverage,
                error = response as? ApiResponse.Error
            )
        }
    }

    class Factory @Inject constructor(
        private val api: CoverageApiService
    ) : ViewModelAssistedFactory<CoverageViewModel> {
        override fun create(handle: SavedStateHandle): CoverageViewModel = CoverageViewModel(api, handle)
    }

    companion object {
        /** The extra holding the self link of the coverage to show. */
        const val EXTRA_COVERAGE_HREF = "extra.coverage_href"

        /**
         * Links match on their path, so an absolute href and a root-relative one for the same
         * coverage are the same link.
         */
        private fun sameLink(a: String?, b: String?): Boolean {
            if (a.isNullOrEmpty() || b.isNullOrEmpty()) return false
            return path(a) == path(b)
        }

        private fun path(href: String): String =
            href.substringAfter("://", href).let { if (href.contains("://")) "/" + it.substringAfter('/', "") else it }
                .substringBefore('?').trimEnd('/')
    }
}

/**
 * [isLoading] until the coverages have been asked for; then [coverage] is the one to show, or null.
 */
data class CoverageViewState(
    val isLoading: Boolean = true,
    val coverage: Coverage? = null,
    val error: ApiResponse.Error? = null
)
