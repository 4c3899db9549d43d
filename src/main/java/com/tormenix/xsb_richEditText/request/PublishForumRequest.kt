package com.tormenix.xsb_richEditText.request

/** A post to publish (auditStatus 0) or a draft to save (100); id names the draft it replaces. */
class PublishForumRequest {
    var id: String? = null
    var categoryId: String? = null
    var subjectId: String? = null
    var title: String? = null
    var content: String? = null
    var piecewiseContent: String? = null
    var subjectLabel: String? = null
    var labelIds: String? = null
    var location: String? = null
    var lng: String? = null
    var lat: String? = null
    var linkPic: String? = null
    var postType = 0
    /**
     * Defaults to 0, so a request left unset publishes rather than saving a draft.
     */
    var auditStatus = 0
}
