/*
 * Declares one method that injects dependencies into a TicketListChooseActivity.
 */
package com.pelralia.taldania.ui.landlord;

public interface TicketListChooseActivity_GeneratedInjector {
  void injectTicketListChooseActivity(TicketListChooseActivity ticketListChooseActivity);
}
