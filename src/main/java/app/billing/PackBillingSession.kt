package app.billing

/** The newer screens' name for the packs' billing session. */
typealias PackBillingSession = billing.PackBillingSession
