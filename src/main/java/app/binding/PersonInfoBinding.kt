package app.binding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.smarteist.autoimageslider.SliderView

/**
 * The person page's views (R.layout.activity_person_info), in the order PersonInfoActivity looks
 * them up: back button, profile image (iv_logo), toolbar, image grid (rv_images), image slider and
 * the texts (also known as, birthday, gender, known for, name, biography, place of birth).
 */
class PersonInfoBinding(
    val rootView: View,
    val backButton: ImageView,
    val profileImage: ImageView,
    val detailsLayout: LinearLayout,
    val castRecycler: RecyclerView,
    val imageSlider: SliderView,
    val alsoKnownAsText: TextView,
    val birthdayText: TextView,
    val genderText: TextView,
    val departmentText: TextView,
    val nameText: TextView,
    val biographyText: TextView,
    val placeOfBirthText: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
