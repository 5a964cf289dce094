package app.slider

/** The newer screens' name for the image slider's transition list (stored by ordinal as "homeSliderAnimation"). */
typealias SliderAnimation = com.smarteist.autoimageslider.SliderAnimations
