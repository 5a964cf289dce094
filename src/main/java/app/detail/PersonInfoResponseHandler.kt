/*
 * Handles Retrofit results for the person screen in two chained steps. Action 0 receives the
 * person details and fills the text fields, photo and gender. It then starts the images request
 * with action 1. Action 1 turns the returned profiles into full-size image URLs and feeds them to
 * the list adapter and the slider. This order means images are only requested after the details
 * succeed.
 */
package app.detail

import app.adapters.ImageSliderAdapter
import api.ApiClient
import com.bumptech.glide.Glide
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.database.TMImages
import com.evrevo.xtreamplayeranddownloader.database.TmPerson
import com.evrevo.xtreamplayeranddownloader.infos.PersonInfoActivity
import retrofit2.Response
import app.media.util.AppUtils
import app.media.util.ChannelUtils
import com.smarteist.autoimageslider.SliderAnimations

internal class PersonInfoResponseHandler(private val activity: PersonInfoActivity, private val action: Int) :
    (Response<*>?, Throwable?) -> Unit {

    override fun invoke(response: Response<*>?, t: Throwable?) {
        when (action) {
            0 -> {
                with(activity) {
                    // A failed details request shows an error toast and closes the screen, since
                    // there is nothing to display.
                    if (response == null || !response.isSuccessful || t != null || response.body() == null) {
                        ChannelUtils.showToast(this, getString(R.string.error_occured))
                        finish()
                    } else {
                        val images = response.body()!! as TmPerson
                        binding.nameText.setText(images.name.orEmpty())
                        binding.birthdayText.setText(images.birthday.orEmpty())
                        binding.placeOfBirthText.setText(images.place_of_birth.orEmpty())
                        try {
                            // A null profile path leaves only the size prefix in the URL. Any load
                            // error is swallowed so that the remaining fields still get bound.
                            Glide.with(binding.profileImage).load("http://image.tmdb.org/t/p/w300/${images.profile_path.orEmpty()}")
                                .into(binding.profileImage)
                        } catch (e: Throwable) {
                        }
                        // Gender codes "0" and "2" share one label and "1" has its own. Anything
                        // else, including null, falls through to a third label.
                        if (images.gender == "0" || images.gender == "2") {
                            binding.genderText.setText(getString(2131952049))
                        } else if (images.gender == "1") {
                            binding.genderText.setText(getString(2131951953))
                        } else {
                            binding.genderText.setText(getString(2131952409))
                        }

                        // The field may arrive as a single string or as a list. In a list, only
                        // String items are kept, each followed by " ,\n", so ["A","B"] becomes "A
                        // ,\nB ,\n". Any other type shows an empty string.
                        binding.alsoKnownAsText.setText(images.also_known_as.let {
                            when (it) {
                                is String -> it
                                is List<*> -> {
                                    val stringBuilder = StringBuilder()
                                    for (item in it)
                                        if (item is String)
                                            stringBuilder.append("$item ,\n")
                                    stringBuilder.toString()
                                }
                                else -> ""
                            }
                        })
                        binding.departmentText.setText(images.known_for_department)
                        binding.biographyText.setText(images.biography)
                        // The images request is queued only from this success path, and it reuses
                        // the activity's id with a new handler set to action 1.
                        AppUtils.enqueue(
                            ApiClient.service()
                                    .getImages(
                                        id,
                                        "YOUR_TMDB_API_KEY"
                                    ),
                            PersonInfoResponseHandler(activity, 1)
                        )
                    }
                }
            }
            else -> {
                with(activity) {
                    if (response == null || !response.isSuccessful || t != null || response.body() == null) {
                    } else {
                        val images = response.body()!! as TMImages
                        // Each profile's file_path is appended to the original-size image base. If
                        // profiles is null, the map is null and neither the adapter nor the slider
                        // is touched.
                        val slider_data_url = images.profiles?.map {
                            "http://image.tmdb.org/t/p/original/${it.file_path}"
                        }
                        if (slider_data_url != null) {
                            adapter.submitItems(slider_data_url)
                            val mImageSliderAdapter = ImageSliderAdapter()
                            mImageSliderAdapter.setImages(slider_data_url)
                            binding.imageSlider.setSliderAdapter(mImageSliderAdapter)
                            // Auto-cycling with a fade is turned on only in the dual-pane layout.
                            // Otherwise the slider stays on manual paging.
                            if (dualPane) {
                                binding.imageSlider.setSliderTransformAnimation(SliderAnimations.FADETRANSFORMATION)
                                binding.imageSlider.setAutoCycle(true)
                                binding.imageSlider.startAutoCycle()
                            }
                        }
                    }
                }
            }
        }
    }
}
