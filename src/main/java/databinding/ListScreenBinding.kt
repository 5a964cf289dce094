package databinding

/** RadioCatsActivity's name for the radio list screen's binding. */
typealias ListScreenBinding = com.evrevo.xtreamplayeranddownloader.databinding.ActivityRadioListBinding
