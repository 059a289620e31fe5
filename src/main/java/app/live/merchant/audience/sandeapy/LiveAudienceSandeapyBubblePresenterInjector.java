package app.live.merchant.audience.sandeapy;

import app.inject.FieldInjector;

class LiveAudienceSandeapyBubblePresenterInjector extends FieldInjector {
}
