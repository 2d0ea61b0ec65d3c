/*
 * Chooses the page title key from the /Item[0]/@type attribute of the page document, after the
 * base trackScreenView call. Known type names map to fixed keys, and the two spellings
 * SpecialProvision and SpecialProvisions share one key. Any other type becomes its own key with
 * its first letter lower-cased.
 */
package provision.view;

import android.os.Bundle;

import app.billing.PurchaseResultController;

public class ProvisionTypeFragment extends PurchaseResultController {
  @Override
  public void trackScreenView(Bundle arguments) {
    super.trackScreenView(arguments);

    String type = (String) pageContext.document.getValueForPath("/Item[0]/@type");

    // The singular and plural spellings of the type both map to specialProvisions.
    if ("SpecialProvision".equals(type) || "SpecialProvisions".equals(type)) {
      pageContext.titleKey = "specialProvisions";
    } else if ("PackagingInstruction".equals(type)) {
      pageContext.titleKey = "packagingInstrucions";
    } else if ("SpecialPackingProvision".equals(type)) {
      pageContext.titleKey = "specialPackingProvisions";
    } else if ("MixedPackingProvision".equals(type)) {
      pageContext.titleKey = "mixedPackingProvisions";
    } else if ("PortableTanksAndBulkContainersInstruction".equals(type)) {
      pageContext.titleKey = "portableTanksAndBulkContainersInstructions";
    } else if ("PortableTanksAndBulkContainersSpecialProvision".equals(type)) {
      pageContext.titleKey = "portableTanksAndBulkContainersSpecialProvisions";
    } else if ("ADRTankCode".equals(type)) {
      pageContext.titleKey = "ADRTankTankCodes";
    } else if ("ADRTankSpecialProvision".equals(type)) {
      pageContext.titleKey = "ADRTankSpecialProvisions";
    } else if ("SpecialProvisionsForCarriagePackage".equals(type)) {
      pageContext.titleKey = "specialProvisionsForCarriagePackages";
    } else if ("SpecialProvisionsForCarriageBulk".equals(type)) {
      pageContext.titleKey = "specialProvisionsForCarriageBulk";
    } else if ("SpecialProvisionsForCarriageLoadingUnloadingAndHandling".equals(type)) {
      pageContext.titleKey = "specialProvisionsForCarriageLoadingUnloadingAndHandling";
    } else if ("SpecialProvisionsForCarriageOperation".equals(type)) {
      pageContext.titleKey = "specialProvisionsForCarriageOperation";
    } else if ("ClassificationCode".equals(type)) {
      pageContext.titleKey = "classificationCode";
    } else if ("QuantitiesExcepted".equals(type)) {
      pageContext.titleKey = "quantitiesExcepted";
    } else if ("VehicleForTankCarriage".equals(type)) {
      pageContext.titleKey = "vehicleForTankCarriage";
    } else if ("EquipmentRequired".equals(type)) {
      // This key keeps its capital E, unlike the other mapped keys.
      pageContext.titleKey = "EquipmentRequired";
    } else {
      // Unknown types fall back to the type name with a lower-case first letter
      if (type.length() <= 1) {
        // Worked example: "CustomType" takes the substring branch and becomes "customType". A
        // one-character type such as "X" is lower-cased whole to "x", and an empty type stays
        // empty.
        type = type.toLowerCase();
      } else {
        type = type.substring(0, 1).toLowerCase() + type.substring(1);
      }
      pageContext.titleKey = type;
    }
  }
}
