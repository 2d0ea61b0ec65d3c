package app.mobile.shared.client.view.controllers.pro.calrotia;

/**
 * Receives the six answers the text-on-bill questions page hands back.
 */
public interface QuestionsCallback
{
  void saveSubstance(String calroTiaProNL, String calroTiaProEN, String calroTiaProDE, String calroTiaProFR, String calroTiaProDK, String calroTiaProTR);
}
