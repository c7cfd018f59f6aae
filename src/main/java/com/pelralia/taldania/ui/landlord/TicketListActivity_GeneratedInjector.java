/*
 * Declares one method that injects dependencies into a TicketListActivity.
 */
package com.pelralia.taldania.ui.landlord;

public interface TicketListActivity_GeneratedInjector {
  void injectTicketListActivity(TicketListActivity ticketListActivity);
}
