/*
 * Shows a verification screen as one RecyclerView list: one picture row, then a row per
 * verification, then a row per requirement. setItems rebuilds the wrapper list, getItemViewType
 * turns each wrapper into a type code, and onCreateViewHolder picks a holder from that code.
 * onBindViewHolder reads from the stored lists by offsetting the position. Callers set the photo
 * and action click callbacks, and these are handed to the holders at bind time.
 */
package com.fensanix.features.verification.ui.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fensanix.api.di.ApiModule
import com.fensanix.api.features.ticketing.verifications.Verification
import com.fensanix.api.features.ticketing.verifications.VerificationRequirement
import com.fensanix.api.features.ticketing.verifications.WorkflowStep
import com.fensanix.core.data.repository.UserRepository
import com.fensanix.core.ui.delegate.PicassoDelegate
import com.fensanix.features.verification.ui.adapter.viewholder.VerificationPictureViewHolder
import com.fensanix.features.verification.ui.adapter.viewholder.VerificationRequirementViewHolder
import com.fensanix.features.verification.ui.adapter.viewholder.VerificationViewHolder
import com.fensanix.framework.util.codeOf

import javax.inject.Inject

class VerificationsAdapter @Inject constructor(
    val picassoDelegate: PicassoDelegate,
    val userRepository: UserRepository
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each wrapper tags a row with its kind, and the hash codes of these classes are the view
     * types that onCreateViewHolder accepts.
     */
    sealed class ItemWrapper {
        data class PictureItem(var photoUrl: String? = null) : ItemWrapper()
        data class VerificationItem(val verification: Verification) : ItemWrapper()
        data class RequirementItem(val verificationRequirement: VerificationRequirement) :
            ItemWrapper()
    }

    /**
     * The setter writes into the first row when it is a PictureItem and then redraws row 0.
     */
    var photoUrl: String? = null
        set(value) {
            field = value
            (items.getOrNull(0) as? ItemWrapper.PictureItem)?.photoUrl = value
            notifyItemChanged(0)
        }
    private var verifications = listOf<Verification>()
    private var requirements = listOf<VerificationRequirement>()
    private var items = mutableListOf<ItemWrapper>()
    var photoClickCallback: () -> Unit = {}
    var actionClickCallback: (View, VerificationRequirement, WorkflowStep) -> Unit = { _, _, _ -> }

    // Items are laid out as: picture, then verifications, then requirements
    fun setItems(
        photoUrl: String?,
        verifications: List<Verification>,
        requirements: List<VerificationRequirement>
    ) {
        val result = mutableListOf<ItemWrapper>()

        // This goes through the setter while the old list is still in place, so row 0 of the
        // previous data is updated before the list is replaced.
        this.photoUrl = photoUrl
        result.add(ItemWrapper.PictureItem(this.photoUrl))

        this.verifications = verifications
        result.addAll(verifications.map { ItemWrapper.VerificationItem(it) })

        this.requirements = requirements
        result.addAll(requirements.map { ItemWrapper.RequirementItem(it) })

        items = result
        notifyDataSetChanged()
    }

    /**
     * viewType must equal the hash code of one of the wrapper classes, and any other value throws.
     * The picture holder reads the last user's access token once, when it is created, so the token
     * may be null.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        ItemWrapper.PictureItem::class.java.hashCode() -> VerificationPictureViewHolder(
            ApiModule.apiUrl,
            userRepository.getLastUser()?.accessToken,
            picassoDelegate,
            parent
        )
        ItemWrapper.RequirementItem::class.java.hashCode() -> VerificationRequirementViewHolder(
            parent
        )
        ItemWrapper.VerificationItem::class.java.hashCode() -> VerificationViewHolder(
            parent
        )
        else -> throw IllegalStateException("View type cannot be found $viewType")
    }

    /**
     * Row 0 is the picture, so verification i sits at row i + 1 and requirement j at row j + 1 +
     * verifications.size. With 2 verifications, position 3 binds requirements[0].
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is VerificationPictureViewHolder ->
                holder.bind(photoUrl, verifications.isNotEmpty(), photoClickCallback)
            is VerificationViewHolder ->
                holder.bind(verifications[position - 1])
            is VerificationRequirementViewHolder ->
                holder.bind(requirements[position - 1 - verifications.size], actionClickCallback)
        }

    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        return codeOf(items[position])
    }

}
