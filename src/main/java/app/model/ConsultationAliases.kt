package app.model

/** The fields of v1/ticket/create. */
typealias CreateConsultRequest = Consultation
