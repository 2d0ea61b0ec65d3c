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

/**
 * Entry point to the bundled substances database. Holds the open SQLite handle, the cached
 * Provisions document and the version read from the file, and fills MBDocuments from query
 * results. One shared instance is kept in the static field.
 */
public final class DangerousGoodsDatabase {
    /**
     * Set by getInstance. Read directly by reload to decide whether to build or refresh.
     */
    public static DangerousGoodsDatabase instance;
    /**
     * Cached Provisions document. It is loaded lazily by addSingleProvision and addProvisionList,
     * and cleared by reload.
     */
    public MBDocument document;
    public final DangerousGoodsDbHelper databaseHelper;
    public SQLiteDatabase database;
    public String databaseVersion;
    /**
     * Column names of the substances table, used by fillDocument when reading columns by name.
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
    public static String classC = "class";
    public static String classification = "classification";
    public static String packaginggroup = "packaginggroup";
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
     * Null, "A", "C" or another value from the ApplicationState configuration. getInstance sets it
     * again on every call.
     */
    public static String applicationSourceCode;

    /**
     * Replaces the database file and reopens it in place. The cached Provisions document is
     * dropped first, so the next provision lookup fetches it again from DocumentStore. The copy
     * must come before openDatabase, otherwise the old file's version would be read. Without an
     * instance, this just builds and opens one.
     */
    public static void reload() {
        DangerousGoodsDatabase instance = DangerousGoodsDatabase.instance;

        if (instance == null) {
            DangerousGoodsDatabase.getInstance();
        } else {
            Log.d("ADR", "Replacing database with version: " + instance.databaseVersion);
            instance.document = null;
            instance.databaseHelper.copyDatabase();
            instance.openDatabase();
            Log.d("ADR", "Replaced database with version: " + instance.databaseVersion);
        }
    }

    /**
     * Appends one DangerousGood element per cursor row and closes the cursor in both branches, so
     * callers must not use it afterwards. An empty cursor adds nothing and leaves the document
     * without DangerousGood elements.
     */
    public final void fillDocument(MBDocumentDefinition def, final MBDocument document, Cursor result) {
        MBElement element;
        MBElement hazardLabels;
        MBElement property;

        // Without an application source code the columns are looked up by name, otherwise a fixed column layout is read
        if (applicationSourceCode == null) {
            // Each column is carried in a ProductInfo field and read back below under the element
            // name for that column. Which ProductInfo field carries which column must stay paired
            // between the reads and the element writes.
            for(result.moveToFirst();  !result.isAfterLast();  result.moveToNext()) {
                List<String> list = Arrays.asList(result.getColumnNames());
                final ProductInfo productInfo = new ProductInfo();

                if(hasColumn(list, id)) {
                    productInfo.timestamp = result.getLong(list.indexOf(id));
                }

                if(hasColumn(list, type)) {
                    productInfo.setVersion(result.getInt(list.indexOf(type)));
                }

                if(hasColumn(list, unno)) {
                    productInfo.sequence = result.getInt(list.indexOf(unno));
                }

                if(hasColumn(list, nameNl)) {
                    productInfo.setName(result.getString(list.indexOf(nameNl)));
                }

                if(hasColumn(list, nameDe)) {
                    productInfo.setDescription(result.getString(list.indexOf(nameDe)));
                }

                if(hasColumn(list, nameFr)) {
                    productInfo.setCurrency(result.getString(list.indexOf(nameFr)));
                }

                if(hasColumn(list, nameEn)) {
                    productInfo.setPrice(result.getString(list.indexOf(nameEn)));
                }

                if(hasColumn(list, nameDk)) {
                    productInfo.sourceUrl = result.getString(list.indexOf(nameDk));
                }

                if(hasColumn(list, nameTr)) {
                    productInfo.imageUrl = result.getString(list.indexOf(nameTr));
                }

                if(hasColumn(list, classC)) {
                    productInfo.setSku(result.getString(list.indexOf(classC)));
                }

                if(hasColumn(list, classification)) {
                    productInfo.setKind(result.getString(list.indexOf(classification)));
                }

                if(hasColumn(list, packaginggroup)) {
                    productInfo.setPackageName(result.getString(list.indexOf(packaginggroup)));
                }

                if(hasColumn(list, quantityLimited)) {
                    productInfo.setPurchaseToken(result.getString(list.indexOf(quantityLimited)));
                }

                if(hasColumn(list, quantityExcepted)) {
                    productInfo.setOrderId(result.getString(list.indexOf(quantityExcepted)));
                }

                if(hasColumn(list, vehicleForTankCarriage)) {
                    productInfo.originalJson = result.getString(list.indexOf(vehicleForTankCarriage));
                }

                if(hasColumn(list, transportCategory)) {
                    productInfo.signature = result.getString(list.indexOf(transportCategory));
                }

                if(hasColumn(list, tunnelRestrictionCode)) {
                    productInfo.developerPayload = result.getString(list.indexOf(tunnelRestrictionCode));
                }

                if(hasColumn(list, hazardIdentificationNo)) {
                    productInfo.thumbnailUrl = result.getString(list.indexOf(hazardIdentificationNo));
                }

                if(hasColumn(list, calroTiaNl)) {
                    productInfo.setProductType(result.getString(list.indexOf(calroTiaNl)));
                }

                if(hasColumn(list, calroTiaDe)) {
                    productInfo.setIntroPrice(result.getString(list.indexOf(calroTiaDe)));
                }

                if(hasColumn(list, calroTiaFr)) {
                    productInfo.setLocalizedDescription(result.getString(list.indexOf(calroTiaFr)));
                }

                if(hasColumn(list, calroTiaEn)) {
                    productInfo.setDisplayTitle(result.getString(list.indexOf(calroTiaEn)));
                }

                if(hasColumn(list, calroTiaDk)) {
                    productInfo.locale = result.getString(list.indexOf(calroTiaDk));
                }

                if(hasColumn(list, calroTiaTr)) {
                    productInfo.region = result.getString(list.indexOf(calroTiaTr));
                }

                if(hasColumn(list, calroTiaProNl)) {
                    productInfo.setStatus(result.getString(list.indexOf(calroTiaProNl)));
                }

                if(hasColumn(list, calroTiaProDe)) {
                    productInfo.setState(result.getString(list.indexOf(calroTiaProDe)));
                }

                if(hasColumn(list, calroTiaProFr)) {
                    productInfo.setSubtitle(result.getString(list.indexOf(calroTiaProFr)));
                }

                if(hasColumn(list, calroTiaProEn)) {
                    productInfo.setTitle(result.getString(list.indexOf(calroTiaProEn)));
                }

                if(hasColumn(list, calroTiaProDk)) {
                    productInfo.label = result.getString(list.indexOf(calroTiaProDk));
                }

                if(hasColumn(list, calroTiaProTr)) {
                    productInfo.caption = result.getString(list.indexOf(calroTiaProTr));
                }

                if(hasColumn(list, calroTiaProLabels)) {
                    productInfo.setCategory(result.getString(list.indexOf(calroTiaProLabels)));
                }

                if(hasColumn(list, transportNameNl)) {
                    productInfo.setSummary(result.getString(list.indexOf(transportNameNl)));
                }

                if(hasColumn(list, transportNameDe)) {
                    productInfo.setBadge(result.getString(list.indexOf(transportNameDe)));
                }

                if(hasColumn(list, transportNameFr)) {
                    productInfo.setFooter(result.getString(list.indexOf(transportNameFr)));
                }

                if(hasColumn(list, transportNameEn)) {
                    productInfo.setHighlight(result.getString(list.indexOf(transportNameEn)));
                }

                if(hasColumn(list, transportNameDk)) {
                    productInfo.notes = result.getString(list.indexOf(transportNameDk));
                }

                if(hasColumn(list, transportNameTr)) {
                    productInfo.remark = result.getString(list.indexOf(transportNameTr));
                }

                element = document.createElementWithName("DangerousGood");
                element.setAttributeValue(String.valueOf(productInfo.timestamp), "id");
                element.setAttributeValue(String.valueOf(productInfo.getPaddedSequence()), "unNumber");
                element.setAttributeValue(String.valueOf(productInfo.getVersion()), "type");
                element.setAttributeValue(productInfo.getName(), "nameNL");
                element.setAttributeValue(productInfo.getDescription(), "nameDE");
                element.setAttributeValue(productInfo.getCurrency(), "nameFR");
                element.setAttributeValue(productInfo.getPrice(), "nameEN");
                element.setAttributeValue(productInfo.sourceUrl, "nameDK");
                element.setAttributeValue(productInfo.imageUrl, "nameTR");
                element.setAttributeValue(productInfo.getSku(), "class");
                element.setAttributeValue(productInfo.kind, "classification");
                element.setAttributeValue(productInfo.getPackageName(), "packagingGroup");
                element.setAttributeValue(productInfo.getPurchaseToken(), "quantityLimit");
                element.setAttributeValue(productInfo.orderId, "quantityExcepted");
                element.setAttributeValue(productInfo.getOriginalJson(), "vehicleForTankCarriage");
                element.setAttributeValue(productInfo.signature, "transportCategory");
                element.setAttributeValue(productInfo.developerPayload, "tunnelRestrictionCode");
                element.setAttributeValue(productInfo.getProductType(), "calroTiaNL");
                element.setAttributeValue(productInfo.getIntroPrice(), "calroTiaDE");
                element.setAttributeValue(productInfo.getLocalizedDescription(), "calroTiaFR");
                element.setAttributeValue(productInfo.getDisplayTitle(), "calroTiaEN");
                element.setAttributeValue(productInfo.locale, "calroTiaDK");
                element.setAttributeValue(productInfo.region, "calroTiaTR");
                element.setAttributeValue(productInfo.getStatus(), "calroTiaProNL");
                element.setAttributeValue(productInfo.getState(), "calroTiaProDE");
                element.setAttributeValue(productInfo.getSubtitle(), "calroTiaProFR");
                element.setAttributeValue(productInfo.getTitle(), "calroTiaProEN");
                element.setAttributeValue(productInfo.label, "calroTiaProDK");
                element.setAttributeValue(productInfo.caption, "calroTiaProTR");
                element.setAttributeValue(productInfo.getCategory(), "calroTiaProLabels");
                element.setAttributeValue(productInfo.getSummary(), "transportNameNL");
                element.setAttributeValue(productInfo.getBadge(), "transportNameDE");
                element.setAttributeValue(productInfo.getFooter(), "transportNameFR");
                element.setAttributeValue(productInfo.getHighlight(), "transportNameEN");
                element.setAttributeValue(productInfo.notes, "transportNameDK");
                element.setAttributeValue(productInfo.remark, "transportNameTR");
                element.setValue(productInfo.getThumbnailUrl(), "/HazardIdentification[0]/@number");
                hazardLabels = (MBElement) element.getValueForPath("/HazardLabels[0]");
                this.addLabels(productInfo.timestamp, hazardLabels);
                property = (MBElement) element.getValueForPath("/Provisions[0]");
                this.addProvisionList(productInfo.timestamp, "specialprovisions", "SpecialProvision", "SpecialProvisions", property);
                this.addProvisionList(productInfo.timestamp, "packaginginstructions", "PackagingInstruction", "PackagingInstrucions", property);
                this.addProvisionList(productInfo.timestamp, "specialpackingprovisions", "SpecialPackingProvision", "SpecialPackingProvisions", property);
                this.addProvisionList(productInfo.timestamp, "mixedpackingprovisions", "MixedPackingProvision", "MixedPackingProvisions", property);
                this.addProvisionList(productInfo.timestamp, "portabletankinstructions", "PortableTanksAndBulkContainersInstruction", "PortableTanksAndBulkContainersInstructions", property);
                this.addProvisionList(productInfo.timestamp, "portabletankspecialprovisions", "PortableTanksAndBulkContainersSpecialProvision", "PortableTanksAndBulkContainersSpecialProvisions", property);
                this.addProvisionList(productInfo.timestamp, "tankcodes", "ADRTankCode", "ADRTankTankCodes", property);
                this.addProvisionList(productInfo.timestamp, "adrtank_specialprovisions", "ADRTankSpecialProvision", "ADRTankSpecialProvisions", property);
                this.addProvisionList(productInfo.timestamp, "specialprovisionsforcarriagepackages", "SpecialProvisionsForCarriagePackage", "SpecialProvisionsForCarriagePackages", property);
                this.addProvisionList(productInfo.timestamp, "specialprovisionsforcarriagebulks", "SpecialProvisionsForCarriageBulk", "SpecialProvisionsForCarriageBulk", property);
                this.addProvisionList(productInfo.timestamp, "specialprovisionsforcarriagehandlings", "SpecialProvisionsForCarriageLoadingUnloadingAndHandling", "SpecialProvisionsForCarriageLoadingUnloadingAndHandling", property);
                this.addProvisionList(productInfo.timestamp, "specialprovisionsforcarriageoperations", "SpecialProvisionsForCarriageOperation", "SpecialProvisionsForCarriageOperation", property);
                this.addSingleProvision(productInfo.timestamp, "VehicleForTankCarriage", productInfo.getOriginalJson(), property);
                this.addSingleProvision(productInfo.timestamp, "ClassificationCode", productInfo.kind, property);
                this.addSingleProvision(productInfo.timestamp, "QuantitiesExcepted", productInfo.orderId, property);
            }

            result.close();
        } else {
            // Positions 7, 8 and 35 hold integer flags; any nonzero value counts as true. Column
            // 35 ends up as the string "true" or "false" under pumpRoomBelowDeckPermitted.
            for(result.moveToFirst(); !result.isAfterLast(); result.moveToNext()) {
                final ProductInfo productInfo = new ProductInfo();
                productInfo.timestamp = result.getLong(0);
                productInfo.setVersion(result.getInt(1));
                productInfo.sequence = result.getInt(2);
                productInfo.setName(result.getString(3));
                productInfo.setDescription(result.getString(4));
                productInfo.setCurrency(result.getString(5));
                productInfo.setPrice(result.getString(6));
                productInfo.available = result.getInt(7) != 0;
                productInfo.featured = result.getInt(8) != 0;
                productInfo.setSku(result.getString(9));
                productInfo.setKind(result.getString(10));
                productInfo.setPackageName(result.getString(11));
                productInfo.count = result.getInt(12);
                productInfo.setProductType(result.getString(13));
                productInfo.setIntroPrice(result.getString(14));
                productInfo.setLocalizedDescription(result.getString(15));
                productInfo.setDisplayTitle(result.getString(16));
                productInfo.setStatus(result.getString(17));
                productInfo.setState(result.getString(18));
                productInfo.setSubtitle(result.getString(19));
                productInfo.setTitle(result.getString(20));
                productInfo.setCategory(result.getString(21));
                productInfo.setSummary(result.getString(22));
                productInfo.setBadge(result.getString(23));
                productInfo.setFooter(result.getString(24));
                productInfo.setHighlight(result.getString(25));
                productInfo.setPurchaseToken(result.getString(26));
                productInfo.setOrderId(result.getString(27));
                productInfo.extra = result.getString(28);
                productInfo.legalText = result.getString(29);
                productInfo.helpText = result.getString(30);
                productInfo.warningText = result.getString(31);
                productInfo.maxFillingDegree = result.getString(32);
                productInfo.hintText = result.getString(33);
                productInfo.tagText = result.getString(34);
                productInfo.linkUrl = String.valueOf(result.getInt(35) != 0);
                productInfo.imageAlt = result.getString(36);
                productInfo.colorCode = result.getString(37);
                productInfo.sortKey = result.getString(38);
                element = document.createElementWithName("DangerousGood");
                element.setAttributeValue(String.valueOf(productInfo.timestamp), "id");
                element.setAttributeValue(String.valueOf(productInfo.getPaddedSequence()), "unNumber");
                element.setAttributeValue(productInfo.isAvailable(), "tableA");
                element.setAttributeValue(productInfo.isFeatured(), "tableC");
                element.setAttributeValue(String.valueOf(productInfo.getVersion()), "type");
                element.setAttributeValue(productInfo.getName(), "nameNL");
                element.setAttributeValue(productInfo.getDescription(), "nameDE");
                element.setAttributeValue(productInfo.getCurrency(), "nameFR");
                element.setAttributeValue(productInfo.getPrice(), "nameEN");
                element.setAttributeValue(productInfo.getSku(), "class");
                element.setAttributeValue(productInfo.getPackageName(), "packagingGroup");
                element.setAttributeValue(String.valueOf(productInfo.count), "numberOfBlueCones");
                element.setAttributeValue(productInfo.getProductType(), "calroTiaNL");
                element.setAttributeValue(productInfo.getIntroPrice(), "calroTiaDE");
                element.setAttributeValue(productInfo.getLocalizedDescription(), "calroTiaFR");
                element.setAttributeValue(productInfo.getDisplayTitle(), "calroTiaEN");
                element.setAttributeValue(productInfo.getStatus(), "calroTiaProNL");
                element.setAttributeValue(productInfo.getState(), "calroTiaProDE");
                element.setAttributeValue(productInfo.getSubtitle(), "calroTiaProFR");
                element.setAttributeValue(productInfo.getTitle(), "calroTiaProEN");
                element.setAttributeValue(productInfo.getCategory(), "calroTiaProLabels");
                element.setAttributeValue(productInfo.getSummary(), "transportNameNL");
                element.setAttributeValue(productInfo.getBadge(), "transportNameDE");
                element.setAttributeValue(productInfo.getFooter(), "transportNameFR");
                element.setAttributeValue(productInfo.getHighlight(), "transportNameEN");
                element.setAttributeValue(productInfo.getPurchaseToken(), "quantityLimited");
                element.setAttributeValue(productInfo.orderId, "quantityExcepted");
                element.setAttributeValue(productInfo.warningText, "openingPressure");
                element.setAttributeValue(productInfo.maxFillingDegree, "maximumDegreeOfFilling");
                element.setAttributeValue(productInfo.hintText, "relativeDensity");
                element.setAttributeValue(productInfo.linkUrl, "pumpRoomBelowDeckPermitted");
                element.setAttributeValue(productInfo.sortKey, "antiExplosionProtectionRequired");
                element.setValue(productInfo.getThumbnailUrl(), "/HazardIdentification[0]/@number");
                hazardLabels = (MBElement) element.getValueForPath("/HazardLabels[0]");
                this.addLabels(productInfo.timestamp, hazardLabels);
                property = (MBElement) element.getValueForPath("/Provisions[0]");
                this.addProvisionList(productInfo.timestamp, "special_provisions", "SpecialProvisions", "SpecialProvisions", property);
                this.addProvisionList(productInfo.timestamp, "equipment_required", "EquipmentRequired", "EquipmentRequired", property);
                this.addProvisionList(productInfo.timestamp, "carriage_permitted", "CarriagePermitted", "CarriagePermitted", property);
                this.addProvisionList(productInfo.timestamp, "cargotankequipment", "CargoTankEquipment", "CargoTankEquipment", property);
                this.addProvisionList(productInfo.timestamp, "ventilation", "Ventilation", "Ventilation", property);
                this.addProvisionList(productInfo.timestamp, "specialprovisionsforcarriageloadingunloadingandhandling", "SpecialProvisionsForCarriageLoadingUnloadingAndHandling", "SpecialProvisionsForCarriageLoadingUnloadingAndHandling", property);

                // tableA wins when a row is flagged for both tables. A row flagged for neither
                // gets no Remarks list at all, not an empty one.
                String remarksPath;
                if (productInfo.isAvailable()) {
                    remarksPath = "RemarksTableA";
                } else if (productInfo.isFeatured()) {
                    remarksPath = "RemarksTableC";
                } else {
                    remarksPath = null;
                }

                if (remarksPath != null) {
                    this.addProvisionList(productInfo.timestamp, "remarks", "Remarks", remarksPath, property);
                }

                this.addSingleProvision(productInfo.timestamp, "TypeOfTankVessel", productInfo.extra, property);
                this.addSingleProvision(productInfo.timestamp, "CargoTankDesign", productInfo.legalText, property);
                this.addSingleProvision(productInfo.timestamp, "CargoTankType", productInfo.helpText, property);
                this.addSingleProvision(productInfo.timestamp, "ClassificationCode", productInfo.kind, property);
                this.addSingleProvision(productInfo.timestamp, "TypeOfSamplingDevice", productInfo.tagText, property);
                this.addSingleProvision(productInfo.timestamp, "TemperatureClass", productInfo.imageAlt, property);
                this.addSingleProvision(productInfo.timestamp, "ExplosionGroup", productInfo.colorCode, property);
                Log.d("ADN", "Creating QuantitiesExcepted element " + productInfo.orderId);
                this.addSingleProvision(productInfo.timestamp, "QuantitiesExcepted", productInfo.orderId, property);
            }

            result.close();
        }
    }

    /**
     * A blank geviCode matches on UN number only and honours the tableA/tableC filter. A given
     * geviCode also matches hazardidentificationno but applies no table filter. All arguments are
     * bound as strings.
     */
    public MBDocument findByUnNumber(String un, String geviCode) {
        MBDocument document;
        MBDocumentDefinition documentDefinition;
        Cursor result;
        if (AppUtil.isBlank(geviCode)) {
            documentDefinition = DocumentDefinitionRegistry.getInstance().getDefinition("BVADangerousGoodsDoc");
            document = new MBDocument(documentDefinition);
            List objects = new ArrayList(2);
            objects.add(un);
            String sql = "SELECT * FROM substances WHERE unno=?";

            if ("A".equals(applicationSourceCode)) {
                sql = sql + " AND tableA=?";
                objects.add("1");
            } else if ("C".equals(applicationSourceCode)) {
                sql = sql + " AND tableC=?";
                objects.add("1");
            }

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

    public MBDocument findById(String id) {
        MBDocumentDefinition documentDefinition = DocumentDefinitionRegistry.getInstance().getDefinition("BVADangerousGoodsDoc");
        MBDocument document = new MBDocument(documentDefinition);
        Cursor result = this.database.rawQuery("SELECT * FROM substances WHERE id=?", new String[]{id});
        Log.d("ADR", "Found " + result.getCount() + " substances for id " + id);
        this.fillDocument(documentDefinition, document, result);
        return document;
    }

    /**
     * The language name and the tableA/tableC flags are concatenated into the SQL because column
     * names cannot be bound. Only the filter text is a bound argument. A language without a
     * matching name_ column makes rawQuery throw SQLiteException, which getDocumentList relies on.
     */
    public final Cursor buildSubstanceQuery(String languageName, SortOrder sortOrder, String filter) {
        String query = "SELECT id, unno, name_" + languageName;

        String filterCondition = "";
        String[] selectionArgs = null;
        boolean isCodeA = "A".equals(applicationSourceCode);
        if (isCodeA) {
            filterCondition = filterCondition + " WHERE tableA == 1";
        } else if ("C".equals(applicationSourceCode)) {
            filterCondition = filterCondition + " WHERE tableC == 1";
        }

        // The filter matches anywhere in the localized name. For example, "acid" becomes "%acid%".
        // Any % or _ typed by the user also act as LIKE wildcards.
        if (AppUtil.isNotBlank(filter)) {
            // Starts a fresh WHERE clause when no table condition was added, otherwise it joins
            // the two with AND.
            if (AppUtil.isBlank(filterCondition)) {
                filterCondition = " WHERE ";
            } else {
                filterCondition = filterCondition + " AND ";
            }
            filterCondition = filterCondition + "name_" + languageName + " LIKE ?";
            selectionArgs = new String[]{"%" + filter + "%"};
        }

        query = query + " FROM substances" + filterCondition;

        // A null sortOrder or NAME sorts by the localized name using Android's LOCALIZED
        // collation. UNNO sorts numerically by unno.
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
     * Builds the list document from the three columns selected by buildSubstanceQuery, read by
     * position: 0 is id, 1 is unno and 2 is the name.
     */
    public MBDocument getDocumentList(DataScope scope, SortOrder sortOrder, String filter) {
        Cursor result;

        String language = AppUtil.getLanguageElementName(scope);
        MBDocumentDefinition documentDefinition = DocumentDefinitionRegistry.getInstance().getDefinition("BVADangerousGoodsListDoc");
        MBDocument document = new MBDocument(documentDefinition);

        try {
            result = buildSubstanceQuery(language, sortOrder, filter);
        } catch (SQLiteException e) {
            result = buildSubstanceQuery("en", sortOrder, filter);
        }

        Log.d("ADR", "Found " + result.getCount() + " substances");
        result.moveToFirst();

        while(!result.isAfterLast()) {
            long id = result.getLong(0);
            int unno = result.getInt(1);
            String name = result.getString(2);
            MBElement elementAt = document.createElementWithName("DangerousGood");
            elementAt.setAttributeValue("" + id, "id");
            // Left-pads the UN number to four digits. For example, 42 becomes "0042", while 1203
            // and numbers longer than four digits stay as they are.
            String unnoString = String.valueOf(unno);
            int len = unnoString.length();
            if (len < 4) {
                StringBuilder unnoSb = new StringBuilder();
                for (int i = 0; i < 4 - len; i++) {
                    unnoSb.append("0");
                }
                unnoSb.append(unnoString);
                unnoString = unnoSb.toString();
            }

            elementAt.setAttributeValue(unnoString, "unNumber");
            elementAt.setAttributeValue(name, "name");
            result.moveToNext();
        }

        result.close();
        return document;
    }

    /**
     * Adds one provisionName element for a single catalogue item id. If the Provisions lookup for
     * provisionName gives null, no element is added at all. With an empty catalogue or a blank
     * itemId, the element is added with isEmpty true and no id.
     */
    public final void addSingleProvision(long substanceId, String provisionName, String itemId, MBElement provisions) {
        if (this.document == null) {
            this.document = DocumentStore.getInstance().loadDocument("Provisions");
        }

        List provisionList = (List) this.document.getValueForPath("/Provision[name='" + provisionName + "']/Item");
        if (provisionList == null) {
            Log.d("ADR", "Skipping single provision " + provisionName + " for substance id " + substanceId);
            return;
        }

        MBElement provisionElement = provisions.createElementWithName(provisionName);
        provisionElement.setAttributeValue(true, "isEmpty");

        // isEmpty becomes false as soon as an itemId is given. When no catalogue item carries that
        // id, the method returns with isEmpty false and no id or text.
        if (!provisionList.isEmpty() && AppUtil.isNotBlank((itemId))) {
            provisionElement.setAttributeValue(false, "isEmpty");
            Iterator iterator = provisionList.iterator();

            MBElement item;
            do {
                if (!iterator.hasNext()) {
                    return;
                }

                item = (MBElement) iterator.next();
            } while (!item.getValueForAttribute("id").equals(itemId));

            provisionElement.setAttributeValue(itemId, "id");
            String itemType = item.getValueForAttribute("type");
            provisionElement.setAttributeValue(itemType, "type");
            String language = this.getLanguage().toUpperCase();
            MBElement description;
            StringBuilder sb;
            // "XML" items take their text from Description and every other type from PDF. If the
            // lookup in the app language throws, the text is read in EN instead.
            if ("XML".equals(itemType)) {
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
            description.setAttributeValue((String)item.getValueForPath(sb.toString()), "text()");
        }
    }

    /**
     * Adds one elementName child per row of tableName whose item id (column 1) matches an item of
     * the Provisions entry named provisionName. Only the first matching catalogue item is used. If
     * tableName does not exist, nothing is added, not even an isEmpty element.
     */
    public final void addProvisionList(long substanceId, String tableName, String elementName, String provisionName, MBElement provisions) {
        if (this.document == null) {
            this.document = DocumentStore.getInstance().loadDocument("Provisions");
        }

        List provisionList = (List) this.document.getValueForPath("/Provision[name='" + provisionName + "']/Item");
        if (provisionList == null) {
            provisionList = new ArrayList();
        }
        String language = this.getLanguage();

        Cursor provisionResult;
        try {
            provisionResult = this.database.rawQuery("SELECT * FROM " + tableName + " WHERE substance_id=?", new String[]{String.valueOf(substanceId)});
        } catch (SQLiteException e) {
            Log.d("ADR", "Skipping provision " + provisionName + " for substance id " + substanceId);
            return;
        }

        Log.d("ADR", "Found " + provisionResult.getCount() + " " + provisionName + " for substance id " + substanceId);
        provisionResult.moveToFirst();

        int itemCount = 0;

        // Once a language lookup has failed, language stays EN for the remaining rows of this
        // call.
        while (!provisionResult.isAfterLast()) {
            String itemId = provisionResult.getString(1);
            if (AppUtil.isNotBlank(itemId)) {
                String type = null;
                String content = null;
                String pdfContent = null;
                String tmpId = null;
                Iterator iterator = provisionList.iterator();

                while (iterator.hasNext()) {
                    MBElement item = (MBElement) iterator.next();
                    tmpId = item.getValueForAttribute("id");
                    if (itemId.equals(tmpId)) {
                        type = item.getValueForAttribute("type");
                        if (type.equals("XML")) {
                            try {
                                item.getValueForPath("/Description[0]/" + language + "[0]/@text()");
                            } catch (Exception e) {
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

                // Rows with a blank id, or no matching catalogue item, are skipped. A matching
                // item whose type is neither XML nor PDF still gets an element, but without text.
                if (AppUtil.isNotBlank(type)) {
                    MBElement element = provisions.createElementWithName(elementName);
                    element.setAttributeValue(false, "isEmpty");
                    element.setAttributeValue(tmpId, "id");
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

        // When no row produced an element, a single element flagged isEmpty true is added so the
        // list is still present.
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
        if (db == null) {
            instance = new DangerousGoodsDatabase();
            db = instance;
        }
        if (db.database == null) {
            db.openDatabase();
        }

        try {
            // The value read here steers every query. "A" and "C" restrict results to rows flagged
            // in tableA or tableC. Any other non-null value still takes the fixed column layout in
            // fillDocument, but filters nothing.
            applicationSourceCode = (String) DocumentStore.getInstance().loadDocument("ApplicationState").getValueForPath("Configuration[0]/@applicationSourceCode");
        } catch (Exception e) {
            applicationSourceCode = null;
        }

        return DangerousGoodsDatabase.instance;
    }

    public final String getLanguage() {
        return AppUtil.getLanguageElementName(DataScope.APPLICATION);
    }

    /**
     * Adds one Label per labels row whose model number (column 1) matches an entry of the Labels
     * document. isEmpty follows the raw row count, so rows that match no label still count as
     * non-empty.
     */
    public final void addLabels(long substanceId, MBElement labels) {
        DocumentStore store = DocumentStore.getInstance();
        List labelsList = store.loadDocument("Labels").getElementsWithName("Label");
        String language = this.getLanguage();
        Cursor labelResult = this.database.rawQuery("SELECT * FROM labels WHERE substance_id=?", new String[]{String.valueOf(substanceId)});
        int itemCount = labelResult.getCount();
        Log.d("ADR", "Found " + itemCount + " labels for substance id " + substanceId);

        if (itemCount <= 0) {
            labels.setAttributeValue(true, "isEmpty");
        } else if (itemCount > 0) {
            labels.setAttributeValue(false, "isEmpty");
        }

        labelResult.moveToFirst();

        while (!labelResult.isAfterLast()) {
            String modelNumber = labelResult.getString(1);

            if (AppUtil.isNotBlank(modelNumber)) {
                String modelNumberTmp = null;
                String fileNameTmp = null;
                String name = null;
                String description = null;

                Iterator iterator = labelsList.iterator();
                while (iterator.hasNext()) {
                    MBElement labelElement = (MBElement) iterator.next();
                    modelNumberTmp = (String) labelElement.getValueForPath("/ModelNumber[0]/@text()");

                    if (modelNumber.equals(modelNumberTmp)) {
                        fileNameTmp = (String) labelElement.getValueForPath("/Filename[0]/@text()");

                        // Falls back to EN when the name is not available in the app language. The
                        // fallback then holds for the rest of this call.
                        try {
                            labelElement.getValueForPath("/Name[0]/" + language + "[0]/@text()");
                        } catch (Exception e) {
                            language = "EN";
                        }

                        name = (String) labelElement.getValueForPath("/Name[0]/" + language + "[0]/@text()");
                        description = (String) labelElement.getValueForPath("/Description[0]/" + language + "[0]/@text()");
                        break;
                    }
                }

                if (AppUtil.isNotBlank(fileNameTmp)) {
                    String filename = fileNameTmp.substring(0, fileNameTmp.lastIndexOf(46));
                    MBElement labelElement = labels.createElementWithName("Label");
                    labelElement.setAttributeValue(modelNumberTmp, "modelNumber");
                    // The file name is stored lower-cased.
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
     * True when the cursor's column list contains the name.
     */
    public final boolean hasColumn(List<String> list, String column) {
        return list.indexOf(column) != -1;
    }

    /**
     * Copies the bundled database into place only when the helper reports the current file
     * unusable. Otherwise the existing file is kept. The helper is opened and closed around the
     * copy and left closed afterwards.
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
     * Closes the handle opened before, if any, then opens the file read-only (flag 1 is
     * SQLiteDatabase.OPEN_READONLY) and reads the version from
     * the first row of the version table.
     */
    public final void openDatabase() {
        String databasePath = this.databaseHelper.databasePath;
        if (this.database != null) {
            this.database.close();
        }
        this.database = SQLiteDatabase.openDatabase(databasePath, (SQLiteDatabase.CursorFactory)null, 1);
        StringBuilder sb = new StringBuilder();
        sb.append("select DISTINCT tbl_name from sqlite_master where tbl_name = '");
        sb.append("version");
        sb.append("'");
        Cursor result = this.database.rawQuery(sb.toString(), null);
        // Stays "unknown" when the file has no version table.
        String version = "unknown";
        boolean tableExists = result != null;

        if (tableExists) {
            if (result.getCount() <= 0) {
                tableExists = false;
            }

            result.close();
        }

        if (tableExists) {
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
     * List sort orders for buildSubstanceQuery. NAME is also the order used for null.
     */
    public enum SortOrder {
        NAME, UNNO;
    }
}
