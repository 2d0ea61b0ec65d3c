/*
 * Looks up dangerous-goods substances in a read-only SQLite file and turns each matching row into
 * a DangerousGood element of an MBDocument, with label and provision children taken from the
 * catalogue documents "Labels" and "Provisions". getInstance must run before any query: it creates
 * the shared instance (the constructor copies the file when the helper reports it unusable), opens
 * the handle and reads the static applicationSourceCode. That code then decides the column layout
 * used by fillDocument and the tableA/tableC filters added by findByUnNumber and
 * buildSubstanceQuery. The Provisions catalogue is cached in provisionsDocument until reload
 * clears it and swaps in a fresh copy of the file.
 */
package app.adr.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import adr.ui.DataScope;
import adr.ui.DangerousGoodsDbHelper;
import app.billing.product.ProductInfo;
import app.billing.util.AppUtil;
import app.core.service.DocumentDefinitionRegistry;
import app.core.services.DocumentStore;

import com.melrevia.mobile.mobbl.core.configuration.mvc.MBDocumentDefinition;
import com.melrevia.mobile.mobbl.core.controller.MBApplicationController;
import com.melrevia.mobile.mobbl.core.model.MBDocument;
import com.melrevia.mobile.mobbl.core.model.MBElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class DangerousGoodsDatabase {
    /**
     * Shared instance. It is assigned only in getInstance and read by reload, which creates it
     * through getInstance when it is still null.
     */
    public static DangerousGoodsDatabase instance;
    /**
     * Lazily loaded Provisions catalogue shared by addSingleProvision and addProvisionList, so
     * each DangerousGood built does not reload it. Set back to null by reload so that the next
     * lookup reads it again.
     */
    public MBDocument provisionsDocument;
    /**
     * Owns the file path and the copy step. The constructor and reload use it to put the file in
     * place, and openDatabase uses its databasePath.
     */
    public final DangerousGoodsDbHelper databaseHelper;
    /**
     * Read-only handle used by every query here. openDatabase closes and replaces it. It stays
     * null from construction until getInstance or reload opens it.
     */
    public SQLiteDatabase database;
    /**
     * Value read from xmlHash in the version table, or "unknown" when that table is absent. It is
     * only logged by openDatabase and reload.
     */
    public String databaseVersion;
    /**
     * Column names of the substances table, used only by the by-name branch of fillDocument.
     * hasColumn and indexOf compare them with String.equals, so a column matches only when its
     * name is spelled exactly the same, case included.
     */
    public static String id = "id";
    public static String type = "type";
    public static String unno = "unno";
    public static String nameNl = "name_nl";
    public static String nameDe = "name_de";
    public static String nameFr = "name_fr";
    public static String nameEn = "name_en";
    public static String nameDk = "name_dk";
    public static String nameTr = "name_tr";
    /**
     * The hazard class sits in a column literally named "class".
     */
    public static String hazardClass = "class";
    public static String classification = "classification";
    public static String packagingGroup = "packaginggroup";
    public static String quantityLimited = "quantity_limited";
    public static String quantityExcepted = "quantity_excepted";
    public static String vehicleForTankCarriage = "vehiclefortankcarriage";
    public static String transportCategory = "transportcategory";
    public static String tunnelRestrictionCode = "tunnelrestrictioncode";
    public static String hazardIdentificationNo = "hazardidentificationno";
    public static String calroTiaNl = "calrotia_nl";
    public static String calroTiaDe = "calrotia_de";
    public static String calroTiaFr = "calrotia_fr";
    public static String calroTiaEn = "calrotia_en";
    public static String calroTiaDk = "calrotia_dk";
    public static String calroTiaTr = "calrotia_tr";
    /**
     * The calroTiaPro fields read from the textonbillpro_* columns, not from calrotia_* columns.
     */
    public static String calroTiaProNl = "textonbillpro_nl";
    public static String calroTiaProDe = "textonbillpro_de";
    public static String calroTiaProFr = "textonbillpro_fr";
    public static String calroTiaProEn = "textonbillpro_en";
    public static String calroTiaProDk = "textonbillpro_dk";
    public static String calroTiaProTr = "textonbillpro_tr";
    public static String calroTiaProLabels = "textonbillprolabels";
    public static String transportNameNl = "transportname_nl";
    public static String transportNameDe = "transportname_de";
    public static String transportNameFr = "transportname_fr";
    public static String transportNameEn = "transportname_en";
    public static String transportNameDk = "transportname_dk";
    public static String transportNameTr = "transportname_tr";
    /**
     * Set on every getInstance call. "A" or "C" restricts queries to rows with tableA or tableC
     * equal to 1. Any non-null value, including one other than A or C, makes fillDocument read the
     * fixed 39-column layout; null selects the by-name reading.
     */
    public static String applicationSourceCode;

    /**
     * With no instance yet, this only creates and opens one. Otherwise it copies the file again
     * and reopens it on the existing instance, without re-reading applicationSourceCode.
     */
    public static void reload() {
        DangerousGoodsDatabase instance = DangerousGoodsDatabase.instance;

        if (instance == null) {
            DangerousGoodsDatabase.getInstance();
        } else {
            // Logged before reopening, so this line shows the version being replaced and the
            // second log shows the new one.
            Log.d("ADR", "Replacing database with version: " + instance.databaseVersion);
            // Dropped first so that provision lookups after the swap reload the Provisions
            // catalogue instead of using the cached one.
            instance.provisionsDocument = null;
            // The copy must finish before openDatabase runs, because openDatabase closes the old
            // handle and opens whatever file is then at the helper's path.
            instance.databaseHelper.copyDatabase();
            instance.openDatabase();
            Log.d("ADR", "Replaced database with version: " + instance.databaseVersion);
        }
    }

    /**
     * Walks the cursor from its first row to past its last, appends one DangerousGood element per
     * row to document and closes the cursor in both branches, so the caller must not use it
     * afterwards. An empty cursor adds nothing and is still closed. Each element receives hazard
     * labels through addLabels and provisions through addProvisionList and addSingleProvision,
     * which run further queries on the same handle.
     */
    public final void fillDocument(MBDocumentDefinition def, final MBDocument document, Cursor result) {
        MBElement element;
        MBElement hazardLabels;
        MBElement property;

        // Without an application source code the columns are looked up by name, otherwise a fixed column layout is read
        if (applicationSourceCode == null) {
            // An empty result makes moveToFirst fail and isAfterLast true, so the loop body never
            // runs.
            for(result.moveToFirst();  !result.isAfterLast();  result.moveToNext()) {
                // Rebuilt on every row. The positions in this list are the cursor's column indexes
                // used by the reads below.
                List<String> list = Arrays.asList(result.getColumnNames());
                final ProductInfo substance = new ProductInfo();

                // Every read here is guarded, so a column missing from this database leaves that
                // ProductInfo field at its default instead of making the cursor throw.
                if(hasColumn(list, id)) {
                    substance.id = result.getLong(list.indexOf(id));
                }

                if(hasColumn(list, type)) {
                    substance.setType(result.getInt(list.indexOf(type)));
                }

                if(hasColumn(list, unno)) {
                    substance.unNumber = result.getInt(list.indexOf(unno));
                }

                if(hasColumn(list, nameNl)) {
                    substance.setNameNl(result.getString(list.indexOf(nameNl)));
                }

                if(hasColumn(list, nameDe)) {
                    substance.setNameDe(result.getString(list.indexOf(nameDe)));
                }

                if(hasColumn(list, nameFr)) {
                    substance.setNameFr(result.getString(list.indexOf(nameFr)));
                }

                if(hasColumn(list, nameEn)) {
                    substance.setNameEn(result.getString(list.indexOf(nameEn)));
                }

                if(hasColumn(list, nameDk)) {
                    substance.nameDk = result.getString(list.indexOf(nameDk));
                }

                if(hasColumn(list, nameTr)) {
                    substance.nameTr = result.getString(list.indexOf(nameTr));
                }

                if(hasColumn(list, hazardClass)) {
                    substance.setHazardClass(result.getString(list.indexOf(hazardClass)));
                }

                if(hasColumn(list, classification)) {
                    substance.setClassification(result.getString(list.indexOf(classification)));
                }

                if(hasColumn(list, packagingGroup)) {
                    substance.setPackagingGroup(result.getString(list.indexOf(packagingGroup)));
                }

                if(hasColumn(list, quantityLimited)) {
                    substance.setQuantityLimited(result.getString(list.indexOf(quantityLimited)));
                }

                if(hasColumn(list, quantityExcepted)) {
                    substance.setQuantityExcepted(result.getString(list.indexOf(quantityExcepted)));
                }

                if(hasColumn(list, vehicleForTankCarriage)) {
                    substance.vehicleForTankCarriage = result.getString(list.indexOf(vehicleForTankCarriage));
                }

                if(hasColumn(list, transportCategory)) {
                    substance.transportCategory = result.getString(list.indexOf(transportCategory));
                }

                if(hasColumn(list, tunnelRestrictionCode)) {
                    substance.tunnelRestrictionCode = result.getString(list.indexOf(tunnelRestrictionCode));
                }

                if(hasColumn(list, hazardIdentificationNo)) {
                    substance.hazardIdentificationNo = result.getString(list.indexOf(hazardIdentificationNo));
                }

                if(hasColumn(list, calroTiaNl)) {
                    substance.setCalroTiaNl(result.getString(list.indexOf(calroTiaNl)));
                }

                if(hasColumn(list, calroTiaDe)) {
                    substance.setCalroTiaDe(result.getString(list.indexOf(calroTiaDe)));
                }

                if(hasColumn(list, calroTiaFr)) {
                    substance.setCalroTiaFr(result.getString(list.indexOf(calroTiaFr)));
                }

                if(hasColumn(list, calroTiaEn)) {
                    substance.setCalroTiaEn(result.getString(list.indexOf(calroTiaEn)));
                }

                if(hasColumn(list, calroTiaDk)) {
                    substance.calroTiaDk = result.getString(list.indexOf(calroTiaDk));
                }

                if(hasColumn(list, calroTiaTr)) {
                    substance.calroTiaTr = result.getString(list.indexOf(calroTiaTr));
                }

                if(hasColumn(list, calroTiaProNl)) {
                    substance.setCalroTiaProNl(result.getString(list.indexOf(calroTiaProNl)));
                }

                if(hasColumn(list, calroTiaProDe)) {
                    substance.setCalroTiaProDe(result.getString(list.indexOf(calroTiaProDe)));
                }

                if(hasColumn(list, calroTiaProFr)) {
                    substance.setCalroTiaProFr(result.getString(list.indexOf(calroTiaProFr)));
                }

                if(hasColumn(list, calroTiaProEn)) {
                    substance.setCalroTiaProEn(result.getString(list.indexOf(calroTiaProEn)));
                }

                if(hasColumn(list, calroTiaProDk)) {
                    substance.calroTiaProDk = result.getString(list.indexOf(calroTiaProDk));
                }

                if(hasColumn(list, calroTiaProTr)) {
                    substance.calroTiaProTr = result.getString(list.indexOf(calroTiaProTr));
                }

                if(hasColumn(list, calroTiaProLabels)) {
                    substance.setCalroTiaProLabels(result.getString(list.indexOf(calroTiaProLabels)));
                }

                if(hasColumn(list, transportNameNl)) {
                    substance.setTransportNameNl(result.getString(list.indexOf(transportNameNl)));
                }

                if(hasColumn(list, transportNameDe)) {
                    substance.setTransportNameDe(result.getString(list.indexOf(transportNameDe)));
                }

                if(hasColumn(list, transportNameFr)) {
                    substance.setTransportNameFr(result.getString(list.indexOf(transportNameFr)));
                }

                if(hasColumn(list, transportNameEn)) {
                    substance.setTransportNameEn(result.getString(list.indexOf(transportNameEn)));
                }

                if(hasColumn(list, transportNameDk)) {
                    substance.transportNameDk = result.getString(list.indexOf(transportNameDk));
                }

                if(hasColumn(list, transportNameTr)) {
                    substance.transportNameTr = result.getString(list.indexOf(transportNameTr));
                }

                // Attribute names on the element differ from the column names. For example,
                // quantity_limited is written as "quantityLimit" here and as "quantityLimited" in
                // the fixed-layout branch, and name_nl becomes "nameNL".
                element = document.createElementWithName("DangerousGood");
                element.setAttributeValue(String.valueOf(substance.id), "id");
                element.setAttributeValue(String.valueOf(substance.getPaddedUnNumber()), "unNumber");
                element.setAttributeValue(String.valueOf(substance.getType()), "type");
                element.setAttributeValue(substance.getNameNl(), "nameNL");
                element.setAttributeValue(substance.getNameDe(), "nameDE");
                element.setAttributeValue(substance.getNameFr(), "nameFR");
                element.setAttributeValue(substance.getNameEn(), "nameEN");
                element.setAttributeValue(substance.nameDk, "nameDK");
                element.setAttributeValue(substance.nameTr, "nameTR");
                element.setAttributeValue(substance.getHazardClass(), "class");
                element.setAttributeValue(substance.classification, "classification");
                element.setAttributeValue(substance.getPackagingGroup(), "packagingGroup");
                element.setAttributeValue(substance.getQuantityLimited(), "quantityLimit");
                element.setAttributeValue(substance.quantityExcepted, "quantityExcepted");
                element.setAttributeValue(substance.getVehicleForTankCarriage(), "vehicleForTankCarriage");
                element.setAttributeValue(substance.transportCategory, "transportCategory");
                element.setAttributeValue(substance.tunnelRestrictionCode, "tunnelRestrictionCode");
                element.setAttributeValue(substance.getCalroTiaNl(), "calroTiaNL");
                element.setAttributeValue(substance.getCalroTiaDe(), "calroTiaDE");
                element.setAttributeValue(substance.getCalroTiaFr(), "calroTiaFR");
                element.setAttributeValue(substance.getCalroTiaEn(), "calroTiaEN");
                element.setAttributeValue(substance.calroTiaDk, "calroTiaDK");
                element.setAttributeValue(substance.calroTiaTr, "calroTiaTR");
                element.setAttributeValue(substance.getCalroTiaProNl(), "calroTiaProNL");
                element.setAttributeValue(substance.getCalroTiaProDe(), "calroTiaProDE");
                element.setAttributeValue(substance.getCalroTiaProFr(), "calroTiaProFR");
                element.setAttributeValue(substance.getCalroTiaProEn(), "calroTiaProEN");
                element.setAttributeValue(substance.calroTiaProDk, "calroTiaProDK");
                element.setAttributeValue(substance.calroTiaProTr, "calroTiaProTR");
                element.setAttributeValue(substance.getCalroTiaProLabels(), "calroTiaProLabels");
                element.setAttributeValue(substance.getTransportNameNl(), "transportNameNL");
                element.setAttributeValue(substance.getTransportNameDe(), "transportNameDE");
                element.setAttributeValue(substance.getTransportNameFr(), "transportNameFR");
                element.setAttributeValue(substance.getTransportNameEn(), "transportNameEN");
                element.setAttributeValue(substance.transportNameDk, "transportNameDK");
                element.setAttributeValue(substance.transportNameTr, "transportNameTR");
                // The hazard identification number is stored on a child element, reached by path,
                // rather than as an attribute of DangerousGood.
                element.setValue(substance.getHazardIdentificationNo(), "/HazardIdentification[0]/@number");
                // addLabels and the provision calls below write into the HazardLabels and
                // Provisions children reached by these paths. The casts need each path to resolve
                // to an MBElement.
                hazardLabels = (MBElement) element.getValueForPath("/HazardLabels[0]");
                this.addLabels(substance.id, hazardLabels);
                property = (MBElement) element.getValueForPath("/Provisions[0]");
                // Each call reads one per-substance table and appends its elements under
                // Provisions, so the order of these calls is the order of the children. A table
                // missing from the file is skipped inside addProvisionList with no element added.
                this.addProvisionList(substance.id, "specialprovisions", "SpecialProvision", "SpecialProvisions", property);
                this.addProvisionList(substance.id, "packaginginstructions", "PackagingInstruction", "PackagingInstrucions", property);
                this.addProvisionList(substance.id, "specialpackingprovisions", "SpecialPackingProvision", "SpecialPackingProvisions", property);
                this.addProvisionList(substance.id, "mixedpackingprovisions", "MixedPackingProvision", "MixedPackingProvisions", property);
                this.addProvisionList(substance.id, "portabletankinstructions", "PortableTanksAndBulkContainersInstruction", "PortableTanksAndBulkContainersInstructions", property);
                this.addProvisionList(substance.id, "portabletankspecialprovisions", "PortableTanksAndBulkContainersSpecialProvision", "PortableTanksAndBulkContainersSpecialProvisions", property);
                this.addProvisionList(substance.id, "tankcodes", "ADRTankCode", "ADRTankTankCodes", property);
                this.addProvisionList(substance.id, "adrtank_specialprovisions", "ADRTankSpecialProvision", "ADRTankSpecialProvisions", property);
                this.addProvisionList(substance.id, "specialprovisionsforcarriagepackages", "SpecialProvisionsForCarriagePackage", "SpecialProvisionsForCarriagePackages", property);
                this.addProvisionList(substance.id, "specialprovisionsforcarriagebulks", "SpecialProvisionsForCarriageBulk", "SpecialProvisionsForCarriageBulk", property);
                this.addProvisionList(substance.id, "specialprovisionsforcarriagehandlings", "SpecialProvisionsForCarriageLoadingUnloadingAndHandling", "SpecialProvisionsForCarriageLoadingUnloadingAndHandling", property);
                this.addProvisionList(substance.id, "specialprovisionsforcarriageoperations", "SpecialProvisionsForCarriageOperation", "SpecialProvisionsForCarriageOperation", property);
                // Unlike the lists above, these three provisions are looked up in the catalogue by
                // the substance's own field value, not through a separate table.
                this.addSingleProvision(substance.id, "VehicleForTankCarriage", substance.getVehicleForTankCarriage(), property);
                this.addSingleProvision(substance.id, "ClassificationCode", substance.classification, property);
                this.addSingleProvision(substance.id, "QuantitiesExcepted", substance.quantityExcepted, property);
            }

            result.close();
        } else {
            // Reads by position, relying on the column order of SELECT * on substances. It assumes
            // at least 39 columns (indexes 0 to 38) laid out as read here.
            for(result.moveToFirst(); !result.isAfterLast(); result.moveToNext()) {
                final ProductInfo substance = new ProductInfo();
                substance.id = result.getLong(0);
                substance.setType(result.getInt(1));
                substance.unNumber = result.getInt(2);
                substance.setNameNl(result.getString(3));
                substance.setNameDe(result.getString(4));
                substance.setNameFr(result.getString(5));
                substance.setNameEn(result.getString(6));
                // Integer flags become booleans. Any non-zero value counts as true, so 2 would
                // also mark the row as tableA.
                substance.tableA = result.getInt(7) != 0;
                substance.tableC = result.getInt(8) != 0;
                substance.setHazardClass(result.getString(9));
                substance.setClassification(result.getString(10));
                substance.setPackagingGroup(result.getString(11));
                substance.numberOfBlueCones = result.getInt(12);
                substance.setCalroTiaNl(result.getString(13));
                substance.setCalroTiaDe(result.getString(14));
                substance.setCalroTiaFr(result.getString(15));
                substance.setCalroTiaEn(result.getString(16));
                substance.setCalroTiaProNl(result.getString(17));
                substance.setCalroTiaProDe(result.getString(18));
                substance.setCalroTiaProFr(result.getString(19));
                substance.setCalroTiaProEn(result.getString(20));
                substance.setCalroTiaProLabels(result.getString(21));
                substance.setTransportNameNl(result.getString(22));
                substance.setTransportNameDe(result.getString(23));
                substance.setTransportNameFr(result.getString(24));
                substance.setTransportNameEn(result.getString(25));
                substance.setQuantityLimited(result.getString(26));
                substance.setQuantityExcepted(result.getString(27));
                substance.typeOfTankVessel = result.getString(28);
                substance.cargoTankDesign = result.getString(29);
                substance.cargoTankType = result.getString(30);
                substance.openingPressure = result.getString(31);
                substance.maximumDegreeOfFilling = result.getString(32);
                substance.relativeDensity = result.getString(33);
                substance.typeOfSamplingDevice = result.getString(34);
                // Stored as text, so 1 becomes "true" and 0 becomes "false".
                substance.pumpRoomBelowDeckPermitted = String.valueOf(result.getInt(35) != 0);
                substance.temperatureClass = result.getString(36);
                substance.explosionGroup = result.getString(37);
                substance.antiExplosionProtectionRequired = result.getString(38);
                element = document.createElementWithName("DangerousGood");
                element.setAttributeValue(String.valueOf(substance.id), "id");
                element.setAttributeValue(String.valueOf(substance.getPaddedUnNumber()), "unNumber");
                element.setAttributeValue(substance.isTableA(), "tableA");
                element.setAttributeValue(substance.isTableC(), "tableC");
                element.setAttributeValue(String.valueOf(substance.getType()), "type");
                element.setAttributeValue(substance.getNameNl(), "nameNL");
                element.setAttributeValue(substance.getNameDe(), "nameDE");
                element.setAttributeValue(substance.getNameFr(), "nameFR");
                element.setAttributeValue(substance.getNameEn(), "nameEN");
                element.setAttributeValue(substance.getHazardClass(), "class");
                element.setAttributeValue(substance.getPackagingGroup(), "packagingGroup");
                element.setAttributeValue(String.valueOf(substance.numberOfBlueCones), "numberOfBlueCones");
                element.setAttributeValue(substance.getCalroTiaNl(), "calroTiaNL");
                element.setAttributeValue(substance.getCalroTiaDe(), "calroTiaDE");
                element.setAttributeValue(substance.getCalroTiaFr(), "calroTiaFR");
                element.setAttributeValue(substance.getCalroTiaEn(), "calroTiaEN");
                element.setAttributeValue(substance.getCalroTiaProNl(), "calroTiaProNL");
                element.setAttributeValue(substance.getCalroTiaProDe(), "calroTiaProDE");
                element.setAttributeValue(substance.getCalroTiaProFr(), "calroTiaProFR");
                element.setAttributeValue(substance.getCalroTiaProEn(), "calroTiaProEN");
                element.setAttributeValue(substance.getCalroTiaProLabels(), "calroTiaProLabels");
                element.setAttributeValue(substance.getTransportNameNl(), "transportNameNL");
                element.setAttributeValue(substance.getTransportNameDe(), "transportNameDE");
                element.setAttributeValue(substance.getTransportNameFr(), "transportNameFR");
                element.setAttributeValue(substance.getTransportNameEn(), "transportNameEN");
                element.setAttributeValue(substance.getQuantityLimited(), "quantityLimited");
                element.setAttributeValue(substance.quantityExcepted, "quantityExcepted");
                element.setAttributeValue(substance.openingPressure, "openingPressure");
                element.setAttributeValue(substance.maximumDegreeOfFilling, "maximumDegreeOfFilling");
                element.setAttributeValue(substance.relativeDensity, "relativeDensity");
                element.setAttributeValue(substance.pumpRoomBelowDeckPermitted, "pumpRoomBelowDeckPermitted");
                element.setAttributeValue(substance.antiExplosionProtectionRequired, "antiExplosionProtectionRequired");
                element.setValue(substance.getHazardIdentificationNo(), "/HazardIdentification[0]/@number");
                hazardLabels = (MBElement) element.getValueForPath("/HazardLabels[0]");
                this.addLabels(substance.id, hazardLabels);
                property = (MBElement) element.getValueForPath("/Provisions[0]");
                // The provision tables read in this branch differ from the by-name branch, and
                // each provision's element and path names are the same.
                this.addProvisionList(substance.id, "special_provisions", "SpecialProvisions", "SpecialProvisions", property);
                this.addProvisionList(substance.id, "equipment_required", "EquipmentRequired", "EquipmentRequired", property);
                this.addProvisionList(substance.id, "carriage_permitted", "CarriagePermitted", "CarriagePermitted", property);
                this.addProvisionList(substance.id, "cargotankequipment", "CargoTankEquipment", "CargoTankEquipment", property);
                this.addProvisionList(substance.id, "ventilation", "Ventilation", "Ventilation", property);
                this.addProvisionList(substance.id, "specialprovisionsforcarriageloadingunloadingandhandling", "SpecialProvisionsForCarriageLoadingUnloadingAndHandling", "SpecialProvisionsForCarriageLoadingUnloadingAndHandling", property);

                // tableA wins when both flags are set, so a row with tableA=1 and tableC=1 reads
                // its remarks under RemarksTableA. When neither is set, no Remarks element is
                // added at all, not even an empty one.
                String remarksPath;
                if (substance.isTableA()) {
                    remarksPath = "RemarksTableA";
                } else if (substance.isTableC()) {
                    remarksPath = "RemarksTableC";
                } else {
                    remarksPath = null;
                }

                if (remarksPath != null) {
                    this.addProvisionList(substance.id, "remarks", "Remarks", remarksPath, property);
                }

                // All of these use the catalogue's item id matching the field value, which can
                // differ per row.
                this.addSingleProvision(substance.id, "TypeOfTankVessel", substance.typeOfTankVessel, property);
                this.addSingleProvision(substance.id, "CargoTankDesign", substance.cargoTankDesign, property);
                this.addSingleProvision(substance.id, "CargoTankType", substance.cargoTankType, property);
                this.addSingleProvision(substance.id, "ClassificationCode", substance.classification, property);
                this.addSingleProvision(substance.id, "TypeOfSamplingDevice", substance.typeOfSamplingDevice, property);
                this.addSingleProvision(substance.id, "TemperatureClass", substance.temperatureClass, property);
                this.addSingleProvision(substance.id, "ExplosionGroup", substance.explosionGroup, property);
                Log.d("ADN", "Creating QuantitiesExcepted element " + substance.quantityExcepted);
                this.addSingleProvision(substance.id, "QuantitiesExcepted", substance.quantityExcepted, property);
            }

            result.close();
        }
    }

    /**
     * Without a geviCode, the search uses the UN number plus the tableA/tableC filter chosen by
     * applicationSourceCode. With one, it matches both unno and hazardidentificationno and adds no
     * table filter. A search with no matches still returns a document with no DangerousGood
     * elements.
     */
    public MBDocument findByUnNumber(String un, String geviCode) {
        MBDocument document;
        MBDocumentDefinition documentDefinition;
        Cursor result;
        if (AppUtil.isBlank(geviCode)) {
            documentDefinition = DocumentDefinitionRegistry.getInstance().getDefinition("BVADangerousGoodsDoc");
            document = new MBDocument(documentDefinition);
            // Holds at most two bound values: the UN number and the "1" for the table flag.
            List objects = new ArrayList(2);
            objects.add(un);
            String sql = "SELECT * FROM substances WHERE unno=?";

            // For example, un "1203" with code "A" runs "SELECT * FROM substances WHERE unno=? AND
            // tableA=?" with the arguments ["1203", "1"].
            if ("A".equals(applicationSourceCode)) {
                sql = sql + " AND tableA=?";
                objects.add("1");
            } else if ("C".equals(applicationSourceCode)) {
                sql = sql + " AND tableC=?";
                objects.add("1");
            }

            // Both arguments are bound as strings, and SQLite's type affinity lets them match
            // integer columns.
            result = this.database.rawQuery(sql, (String[]) objects.toArray(new String[0]));
            Log.d("ADR", "Found " + result.getCount() + " substances for un number " + un);
            this.fillDocument(documentDefinition, document, result);
            return document;
        } else {
            documentDefinition = DocumentDefinitionRegistry.getInstance().getDefinition("BVADangerousGoodsDoc");
            document = new MBDocument(documentDefinition);
            result = this.database.rawQuery("SELECT * FROM substances WHERE unno=? AND hazardidentificationno=?", new String[] {un, geviCode});
            Log.d("ADR", "Found " + result.getCount() + " substances for un number " + un + " and gevi " + geviCode);
            this.fillDocument(documentDefinition, document, result);
            return document;
        }
    }

    /**
     * Same document shape as findByUnNumber, but selected by primary key and with no tableA/tableC
     * filter.
     */
    public MBDocument findById(String id) {
        MBDocumentDefinition documentDefinition = DocumentDefinitionRegistry.getInstance().getDefinition("BVADangerousGoodsDoc");
        MBDocument document = new MBDocument(documentDefinition);
        Cursor result = this.database.rawQuery("SELECT * FROM substances WHERE id=?", new String[]{id});
        Log.d("ADR", "Found " + result.getCount() + " substances for id " + id);
        this.fillDocument(documentDefinition, document, result);
        return document;
    }

    /**
     * Returns an open cursor with columns id, unno and name_<languageName>. The caller reads it by
     * position and must close it. languageName is joined into the SQL, so a language with no
     * matching column makes rawQuery throw SQLiteException, which getDocumentList catches.
     */
    public final Cursor buildSubstanceQuery(String languageName, SortOrder sortOrder, String filter) {
        String query = "SELECT id, unno, name_" + languageName;

        String filterCondition = "";
        String[] selectionArgs = null;
        boolean isCodeA = "A".equals(applicationSourceCode);
        // The table flag filter goes first so that the name filter can be chained after it with
        // AND.
        if (isCodeA) {
            filterCondition = filterCondition + " WHERE tableA == 1";
        } else if ("C".equals(applicationSourceCode)) {
            filterCondition = filterCondition + " WHERE tableC == 1";
        }

        // For example, code "C", language "de" and filter "acid" build "... FROM substances WHERE
        // tableC == 1 AND name_de LIKE ?" with the argument "%acid%". Without a code the same
        // filter gives " WHERE name_de LIKE ?".
        if (AppUtil.isNotBlank(filter)) {
            if (AppUtil.isBlank(filterCondition)) {
                filterCondition = " WHERE ";
            } else {
                filterCondition = filterCondition + " AND ";
            }
            filterCondition = filterCondition + "name_" + languageName + " LIKE ?";
            selectionArgs = new String[]{"%" + filter + "%"};
        }

        query = query + " FROM substances" + filterCondition;

        // A null sortOrder is treated like NAME and sorts by the localized name through Android's
        // LOCALIZED collation. UNNO sorts numerically by unno.
        if (sortOrder != null && sortOrder != SortOrder.NAME) {
            if (sortOrder == SortOrder.UNNO) {
                query = query + " ORDER BY unno";
            }
        } else {
            query = query + " ORDER BY name_" + languageName + " COLLATE LOCALIZED";
        }

        return this.database.rawQuery(query, selectionArgs);
    }

    /**
     * Builds the lighter list document with one DangerousGood per substance, carrying only id, a
     * four-digit unNumber and the name in the scope's language. If the query for that language
     * fails with SQLiteException, it is built again with "en".
     */
    public MBDocument getDocumentList(DataScope scope, SortOrder sortOrder, String filter) {
        Cursor result;

        String language = AppUtil.getLanguageElementName(scope);
        MBDocumentDefinition documentDefinition = DocumentDefinitionRegistry.getInstance().getDefinition("BVADangerousGoodsListDoc");
        MBDocument document = new MBDocument(documentDefinition);

        try {
            result = buildSubstanceQuery(language, sortOrder, filter);
        } catch (SQLiteException e) {
            // A second failure here is not caught and propagates to the caller.
            result = buildSubstanceQuery("en", sortOrder, filter);
        }

        Log.d("ADR", "Found " + result.getCount() + " substances");
        // On an empty cursor this leaves isAfterLast true, so the loop adds nothing and the empty
        // document is returned.
        result.moveToFirst();

        while(!result.isAfterLast()) {
            long id = result.getLong(0);
            int unno = result.getInt(1);
            String name = result.getString(2);
            MBElement dangerousGood = document.createElementWithName("DangerousGood");
            dangerousGood.setAttributeValue("" + id, "id");
            String unnoString = String.valueOf(unno);
            // Left-pads with zeros to four digits: 42 becomes "0042" and 1203 stays "1203".
            // Numbers of five or more digits are left unchanged.
            int len = unnoString.length();
            if (len < 4) {
                StringBuilder unnoSb = new StringBuilder();
                for (int i = 0; i < 4 - len; i++) {
                    unnoSb.append("0");
                }
                unnoSb.append(unnoString);
                unnoString = unnoSb.toString();
            }

            dangerousGood.setAttributeValue(unnoString, "unNumber");
            dangerousGood.setAttributeValue(name, "name");
            result.moveToNext();
        }

        result.close();
        return document;
    }

    /**
     * Adds at most one provisionName element under provisions, for the catalogue item whose id
     * equals itemId. If the catalogue has no Provision with that name, nothing is added. A blank
     * itemId or a catalogue entry with no items gives an element marked isEmpty true with no id.
     */
    public final void addSingleProvision(long substanceId, String provisionName, String itemId, MBElement provisions) {
        if (this.provisionsDocument == null) {
            this.provisionsDocument = DocumentStore.getInstance().loadDocument("Provisions");
        }

        // Reads every Item of the named Provision. A null result means the catalogue has no such
        // Provision, which is the only case that adds no element.
        List provisionList = (List) this.provisionsDocument.getValueForPath("/Provision[name='" + provisionName + "']/Item");
        if (provisionList == null) {
            Log.d("ADR", "Skipping single provision " + provisionName + " for substance id " + substanceId);
            return;
        }

        MBElement provisionElement = provisions.createElementWithName(provisionName);
        provisionElement.setAttributeValue(true, "isEmpty");

        if (!provisionList.isEmpty() && AppUtil.isNotBlank((itemId))) {
            provisionElement.setAttributeValue(false, "isEmpty");
            Iterator iterator = provisionList.iterator();

            MBElement item;
            // Scans the items in catalogue order for the first one whose id attribute equals
            // itemId. If the items run out first, the method returns at this point.
            do {
                if (!iterator.hasNext()) {
                    return;
                }

                item = (MBElement) iterator.next();
            } while (!item.getValueForAttribute("id").equals(itemId));

            provisionElement.setAttributeValue(itemId, "id");
            String itemType = item.getValueForAttribute("type");
            provisionElement.setAttributeValue(itemType, "type");
            // Uppercased, unlike in addProvisionList, where getLanguage is used as returned.
            String language = this.getLanguage().toUpperCase();
            MBElement description;
            StringBuilder sb;
            if ("XML".equals(itemType)) {
                // A test read. If the path for the current language throws, the text is read from
                // EN instead.
                try {
                    item.getValueForPath("/Description[0]/" + language + "[0]/@text()");
                } catch (Exception e) {
                    language = "EN";
                }
                description = provisionElement.createElementWithName("Description");
                sb = new StringBuilder();
                sb.append("/Description[0]/");
            } else {
                try {
                    item.getValueForPath("/PDF[0]/" + language + "[0]/@text()");
                } catch (Exception e) {
                    language = "EN";
                }
                description = provisionElement.createElementWithName("PDF");
                sb = new StringBuilder();
                sb.append("/PDF[0]/");
            }
            sb.append(language);
            sb.append("[0]/@text()");
            // For example, an XML item in language EN is read from
            // "/Description[0]/EN[0]/@text()".
            description.setAttributeValue((String)item.getValueForPath(sb.toString()), "text()");
        }
    }

    /**
     * Reads the rows for substanceId from tableName, matches each row's item id (column 1) against
     * the catalogue items of provisionName, and adds one elementName child per match. If no row
     * matches, it adds a single element marked isEmpty true. If the query throws SQLiteException,
     * for example because the table is absent, it adds nothing.
     */
    public final void addProvisionList(long substanceId, String tableName, String elementName, String provisionName, MBElement provisions) {
        if (this.provisionsDocument == null) {
            this.provisionsDocument = DocumentStore.getInstance().loadDocument("Provisions");
        }

        List provisionList = (List) this.provisionsDocument.getValueForPath("/Provision[name='" + provisionName + "']/Item");
        if (provisionList == null) {
            // With no catalogue entry, no row can match, so an existing table yields only the
            // isEmpty placeholder.
            provisionList = new ArrayList();
        }
        String language = this.getLanguage();

        Cursor provisionResult;
        try {
            // tableName is joined into the SQL text. Only the substance id is bound as a
            // parameter.
            provisionResult = this.database.rawQuery("SELECT * FROM " + tableName + " WHERE substance_id=?", new String[]{String.valueOf(substanceId)});
        } catch (SQLiteException e) {
            Log.d("ADR", "Skipping provision " + provisionName + " for substance id " + substanceId);
            return;
        }

        Log.d("ADR", "Found " + provisionResult.getCount() + " " + provisionName + " for substance id " + substanceId);
        provisionResult.moveToFirst();

        int itemCount = 0;

        while (!provisionResult.isAfterLast()) {
            String itemId = provisionResult.getString(1);
            // Rows with a blank item id, or an id absent from the catalogue, leave type null and
            // add no element.
            if (AppUtil.isNotBlank(itemId)) {
                String type = null;
                String content = null;
                String pdfContent = null;
                String catalogueId = null;
                Iterator iterator = provisionList.iterator();

                while (iterator.hasNext()) {
                    MBElement item = (MBElement) iterator.next();
                    catalogueId = item.getValueForAttribute("id");
                    // Only the first catalogue item with this id is used, because of the break
                    // below.
                    if (itemId.equals(catalogueId)) {
                        type = item.getValueForAttribute("type");
                        if (type.equals("XML")) {
                            try {
                                item.getValueForPath("/Description[0]/" + language + "[0]/@text()");
                            } catch (Exception e) {
                                // The fallback overwrites the local language, so once a lookup
                                // fails every later row in this call also reads EN.
                                language = "EN";
                            }

                            content = (String) item.getValueForPath("/Description[0]/" + language + "[0]/@text()");
                        } else if (type.equals("PDF")) {
                            try {
                                item.getValueForPath("/PDF[0]/" + language + "[0]/@text()");
                            } catch (Exception e) {
                                language = "EN";
                            }

                            pdfContent = (String) item.getValueForPath("/PDF[0]/" + language + "[0]/@text()");
                        }
                        break;
                    }
                }

                // A matched item whose type is neither XML nor PDF still gets an element with id
                // and type, but without Description or PDF children.
                if (AppUtil.isNotBlank(type)) {
                    MBElement element = provisions.createElementWithName(elementName);
                    element.setAttributeValue(false, "isEmpty");
                    // catalogueId equals itemId here, because type is set only on a match and the
                    // loop breaks immediately after it.
                    element.setAttributeValue(catalogueId, "id");
                    element.setAttributeValue(type, "type");

                    if (content != null) {
                        element.createElementWithName("Description").setAttributeValue(content, "text()");
                    }

                    if (pdfContent != null) {
                        element.createElementWithName("PDF").setAttributeValue(pdfContent, "text()");
                    }

                    ++itemCount;
                }
            }

            provisionResult.moveToNext();
        }

        // One placeholder keeps the element name present, so the document has an entry even when
        // nothing matched.
        if (itemCount == 0) {
            MBElement element = provisions.createElementWithName(elementName);
            element.setAttributeValue(true, "isEmpty");
        }

        provisionResult.close();
    }

    /**
     * Creates the shared instance and opens the database on first use, but re-reads
     * applicationSourceCode on every call. If the ApplicationState lookup throws, the code is set
     * to null. That selects the by-name column reading in fillDocument and drops the tableA/tableC
     * filters everywhere.
     */
    public static DangerousGoodsDatabase getInstance() {
        DangerousGoodsDatabase db = DangerousGoodsDatabase.instance;
        // Created lazily. The constructor may copy the file but leaves database null, so the open
        // below runs on first use.
        if (db == null) {
            instance = new DangerousGoodsDatabase();
            db = instance;
        }
        if (db.database == null) {
            db.openDatabase();
        }

        try {
            applicationSourceCode = (String) DocumentStore.getInstance().loadDocument("ApplicationState").getValueForPath("Configuration[0]/@applicationSourceCode");
        } catch (Exception e) {
            applicationSourceCode = null;
        }

        // Returns the shared field, which is the same object as db once creation has run.
        return DangerousGoodsDatabase.instance;
    }

    /**
     * Language name element for the application scope. It is used as a path segment in catalogue
     * lookups and uppercased only by addSingleProvision.
     */
    public final String getLanguage() {
        return AppUtil.getLanguageElementName(DataScope.APPLICATION);
    }

    /**
     * Adds one Label child under labels for each row of the labels table whose model number
     * (column 1) is found in the Labels document with a non-blank file name. Unlike provisions,
     * the Labels document is loaded on every call.
     */
    public final void addLabels(long substanceId, MBElement labels) {
        DocumentStore store = DocumentStore.getInstance();
        List labelsList = store.loadDocument("Labels").getElementsWithName("Label");
        String language = this.getLanguage();
        Cursor labelResult = this.database.rawQuery("SELECT * FROM labels WHERE substance_id=?", new String[]{String.valueOf(substanceId)});
        int itemCount = labelResult.getCount();
        Log.d("ADR", "Found " + itemCount + " labels for substance id " + substanceId);

        // isEmpty follows the number of rows, not the number of Label children added. Rows with no
        // catalogue match still mark the labels as not empty.
        if (itemCount <= 0) {
            labels.setAttributeValue(true, "isEmpty");
        } else if (itemCount > 0) {
            labels.setAttributeValue(false, "isEmpty");
        }

        labelResult.moveToFirst();

        while (!labelResult.isAfterLast()) {
            String modelNumber = labelResult.getString(1);

            if (AppUtil.isNotBlank(modelNumber)) {
                String labelModelNumber = null;
                String labelFileName = null;
                String name = null;
                String description = null;

                Iterator iterator = labelsList.iterator();
                while (iterator.hasNext()) {
                    MBElement labelElement = (MBElement) iterator.next();
                    // After the loop, this holds the matching model number when found. Otherwise
                    // it holds the last one examined, which is unused because labelFileName stays
                    // null.
                    labelModelNumber = (String) labelElement.getValueForPath("/ModelNumber[0]/@text()");

                    if (modelNumber.equals(labelModelNumber)) {
                        labelFileName = (String) labelElement.getValueForPath("/Filename[0]/@text()");

                        try {
                            labelElement.getValueForPath("/Name[0]/" + language + "[0]/@text()");
                        } catch (Exception e) {
                            // As in addProvisionList, a failed read switches this call to EN for
                            // all remaining rows.
                            language = "EN";
                        }

                        name = (String) labelElement.getValueForPath("/Name[0]/" + language + "[0]/@text()");
                        description = (String) labelElement.getValueForPath("/Description[0]/" + language + "[0]/@text()");
                        break;
                    }
                }

                if (AppUtil.isNotBlank(labelFileName)) {
                    // Drops the extension and lowercases the file name, so "Label_3.PNG" is
                    // written as "label_3".
                    String filename = labelFileName.substring(0, labelFileName.lastIndexOf('.'));
                    MBElement labelElement = labels.createElementWithName("Label");
                    labelElement.setAttributeValue(labelModelNumber, "modelNumber");
                    labelElement.setAttributeValue(filename.toLowerCase(), "filename");
                    labelElement.createElementWithName("Name").setAttributeValue(name, "text()");
                    labelElement.createElementWithName("Description").setAttributeValue(description, "text()");
                }
            }

            labelResult.moveToNext();
        }

        labelResult.close();
    }

    /**
     * Exact, case-sensitive lookup in the cursor's column names. It returns false when the column
     * is absent.
     */
    public final boolean hasColumn(List<String> list, String column) {
        return list.indexOf(column) != -1;
    }

    /**
     * Needs MBApplicationController.instance to be set, because its application context creates
     * the helper. When the helper reports the file unusable, it is opened through the helper,
     * copied over and then closed. This class queries the file only through the separate handle
     * opened in openDatabase.
     */
    public DangerousGoodsDatabase() {
        this.databaseHelper = new DangerousGoodsDbHelper(MBApplicationController.instance.getApplicationContext());
        if (!this.databaseHelper.isDatabaseUsable()) {
            this.databaseHelper.getReadableDatabase();
            this.databaseHelper.copyDatabase();
            this.databaseHelper.close();
        }
    }

    /**
     * Closes the handle opened before, if any, then opens the file read-only and reads the version
     * from the first row of the version table.
     */
    public final void openDatabase() {
        String databasePath = this.databaseHelper.databasePath;
        if (this.database != null) {
            this.database.close();
        }
        this.database = SQLiteDatabase.openDatabase(databasePath, null, SQLiteDatabase.OPEN_READONLY);
        StringBuilder sb = new StringBuilder();
        // Asks sqlite_master whether a table named version exists. Older files without it keep the
        // version "unknown".
        sb.append("select DISTINCT tbl_name from sqlite_master where tbl_name = '");
        sb.append("version");
        sb.append("'");
        Cursor result = this.database.rawQuery(sb.toString(), null);
        String version = "unknown";
        boolean tableExists = result != null;

        if (tableExists) {
            if (result.getCount() <= 0) {
                tableExists = false;
            }

            result.close();
        }

        if (tableExists) {
            // Takes xmlHash from the first row of the version table.
            result = this.database.rawQuery("SELECT xmlHash FROM version", null);
            if (result == null) {
                Log.w("ADR", "Database version can't be determined");
            } else {
                result.moveToFirst();
                version = result.getString(0);
                result.close();
            }
        }

        this.databaseVersion = version;
        Log.i("ADR", "Opened database version: " + this.databaseVersion);
    }

    /**
     * Sort choice for buildSubstanceQuery. NAME sorts by the localized name column and UNNO by the
     * numeric UN number, and a null value is treated as NAME.
     */
    public enum SortOrder {
        NAME, UNNO;
    }
}
