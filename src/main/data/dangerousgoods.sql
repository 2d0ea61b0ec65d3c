-- dangerousgoods.db of the bundled payload (Payload/dangerousgoods.db), built by build-payload.sh.
-- Name-based layout of `substances` (read by column name). A provision table holds
-- (substance_id, item id); the item id is matched to Provisions.xml, a label model number to Labels.xml.
-- A provision table that is absent is skipped by the app, so only complete tables are shipped.

PRAGMA user_version = 2;

CREATE TABLE version (xmlHash TEXT);
INSERT INTO version VALUES ('ADR 2023 sample 1');

CREATE TABLE substances (
  id INTEGER PRIMARY KEY,
  type INTEGER,
  unno INTEGER,
  name_nl TEXT, name_de TEXT, name_fr TEXT, name_en TEXT, name_dk TEXT, name_tr TEXT,
  class TEXT,
  classification TEXT,
  packaginggroup TEXT,
  quantity_limited TEXT,
  quantity_excepted TEXT,
  vehiclefortankcarriage TEXT,
  transportcategory TEXT,
  tunnelrestrictioncode TEXT,
  hazardidentificationno TEXT,
  calrotia_nl TEXT, calrotia_de TEXT, calrotia_fr TEXT, calrotia_en TEXT, calrotia_dk TEXT, calrotia_tr TEXT,
  textonbillpro_nl TEXT, textonbillpro_de TEXT, textonbillpro_fr TEXT, textonbillpro_en TEXT, textonbillpro_dk TEXT, textonbillpro_tr TEXT,
  textonbillprolabels TEXT,
  transportname_nl TEXT, transportname_de TEXT, transportname_fr TEXT, transportname_en TEXT, transportname_dk TEXT, transportname_tr TEXT
);
CREATE INDEX substances_unno ON substances (unno);

INSERT INTO substances (id, type, unno, name_nl, name_de, name_fr, name_en, name_dk, name_tr,
  class, classification, packaginggroup, quantity_limited, quantity_excepted, vehiclefortankcarriage,
  transportcategory, tunnelrestrictioncode, hazardidentificationno, textonbillprolabels,
  transportname_nl, transportname_de, transportname_fr, transportname_en, transportname_dk, transportname_tr) VALUES
(1, 0, 1203, 'Benzine', 'Benzin oder Ottokraftstoff', 'Essence', 'Motor spirit or gasoline or petrol', 'Motorbenzin eller benzin', 'Motor yakıtı veya benzin',
  '3', 'F1', 'II', '1 L', 'E2', 'FL', '2', 'D/E', '33', '3',
  'BENZINE', 'BENZIN', 'ESSENCE', 'MOTOR SPIRIT', 'MOTORBENZIN', 'BENZİN'),
(2, 0, 1202, 'Dieselolie of gasolie of lichte stookolie', 'Dieselkraftstoff oder Gasöl oder Heizöl, leicht', 'Gazole ou carburant diesel ou huile de chauffe légère', 'Gas oil or diesel fuel or heating oil, light', 'Gasolie eller dieselolie eller fyringsolie, let', 'Gaz yağı veya dizel yakıt veya hafif kalorifer yakıtı',
  '3', 'F1', 'III', '5 L', 'E1', 'FL', '3', 'D/E', '30', '3',
  'DIESELOLIE', 'DIESELKRAFTSTOFF', 'CARBURANT DIESEL', 'DIESEL FUEL', 'DIESELOLIE', 'DİZEL YAKIT'),
(3, 0, 1005, 'Ammoniak, watervrij', 'Ammoniak, wasserfrei', 'Ammoniac anhydre', 'Ammonia, anhydrous', 'Ammoniak, vandfri', 'Amonyak, susuz',
  '2', '2TC', '', '0', 'E0', 'AT', '1', 'C/D', '268', '2.3 (8)',
  'AMMONIAK, WATERVRIJ', 'AMMONIAK, WASSERFREI', 'AMMONIAC ANHYDRE', 'AMMONIA, ANHYDROUS', 'AMMONIAK, VANDFRI', 'AMONYAK, SUSUZ'),
(4, 0, 1830, 'Zwavelzuur met meer dan 51% zuur', 'Schwefelsäure mit mehr als 51 % Säure', 'Acide sulfurique contenant plus de 51 % d''acide', 'Sulphuric acid with more than 51% acid', 'Svovlsyre med mere end 51 % syre', '%51''den fazla asit içeren sülfürik asit',
  '8', 'C1', 'II', '1 L', 'E2', 'AT', '2', 'E', '80', '8',
  'ZWAVELZUUR', 'SCHWEFELSÄURE', 'ACIDE SULFURIQUE', 'SULPHURIC ACID', 'SVOVLSYRE', 'SÜLFÜRİK ASİT'),
(5, 0, 1965, 'Koolwaterstofgasmengsel, vloeibaar gemaakt, n.e.g.', 'Kohlenwasserstoffgas, Gemisch, verflüssigt, n.a.g.', 'Hydrocarbures gazeux en mélange liquéfié, n.s.a.', 'Hydrocarbon gas mixture, liquefied, n.o.s.', 'Carbonhydridgasblanding, fordråbet, n.o.s.', 'Hidrokarbon gaz karışımı, sıvılaştırılmış, b.b.b.',
  '2', '2F', '', '0', 'E0', 'FL', '2', 'B/D', '23', '2.1',
  'KOOLWATERSTOFGASMENGSEL, VLOEIBAAR GEMAAKT, N.E.G.', 'KOHLENWASSERSTOFFGAS, GEMISCH, VERFLÜSSIGT, N.A.G.', 'HYDROCARBURES GAZEUX EN MÉLANGE LIQUÉFIÉ, N.S.A.', 'HYDROCARBON GAS MIXTURE, LIQUEFIED, N.O.S.', 'CARBONHYDRIDGASBLANDING, FORDRÅBET, N.O.S.', 'HİDROKARBON GAZ KARIŞIMI, SIVILAŞTIRILMIŞ, B.B.B.'),
(6, 0, 1090, 'Aceton', 'Aceton', 'Acétone', 'Acetone', 'Acetone', 'Aseton',
  '3', 'F1', 'II', '1 L', 'E2', 'FL', '2', 'D/E', '33', '3',
  'ACETON', 'ACETON', 'ACÉTONE', 'ACETONE', 'ACETONE', 'ASETON'),
(7, 0, 1230, 'Methanol', 'Methanol', 'Méthanol', 'Methanol', 'Methanol', 'Metanol',
  '3', 'FT1', 'II', '1 L', 'E2', 'FL', '2', 'D/E', '336', '3 (6.1)',
  'METHANOL', 'METHANOL', 'MÉTHANOL', 'METHANOL', 'METHANOL', 'METANOL'),
(8, 0, 1791, 'Hypochlorietoplossing', 'Hypochloritlösung', 'Hypochlorite en solution', 'Hypochlorite solution', 'Hypochloritopløsning', 'Hipoklorit çözeltisi',
  '8', 'C9', 'II', '1 L', 'E2', 'AT', '2', 'E', '80', '8',
  'HYPOCHLORIETOPLOSSING', 'HYPOCHLORITLÖSUNG', 'HYPOCHLORITE EN SOLUTION', 'HYPOCHLORITE SOLUTION', 'HYPOCHLORITOPLØSNING', 'HİPOKLORİT ÇÖZELTİSİ'),
-- One UN number with two entries (packing groups II and III): a search finds both.
(9, 0, 1993, 'Brandbare vloeistof, n.e.g.', 'Entzündbarer flüssiger Stoff, n.a.g.', 'Liquide inflammable, n.s.a.', 'Flammable liquid, n.o.s.', 'Brandfarlig væske, n.o.s.', 'Alevlenir sıvı, b.b.b.',
  '3', 'F1', 'II', '1 L', 'E2', 'FL', '2', 'D/E', '33', '3',
  'BRANDBARE VLOEISTOF, N.E.G.', 'ENTZÜNDBARER FLÜSSIGER STOFF, N.A.G.', 'LIQUIDE INFLAMMABLE, N.S.A.', 'FLAMMABLE LIQUID, N.O.S.', 'BRANDFARLIG VÆSKE, N.O.S.', 'ALEVLENİR SIVI, B.B.B.'),
(10, 0, 1993, 'Brandbare vloeistof, n.e.g.', 'Entzündbarer flüssiger Stoff, n.a.g.', 'Liquide inflammable, n.s.a.', 'Flammable liquid, n.o.s.', 'Brandfarlig væske, n.o.s.', 'Alevlenir sıvı, b.b.b.',
  '3', 'F1', 'III', '5 L', 'E1', 'FL', '3', 'D/E', '30', '3',
  'BRANDBARE VLOEISTOF, N.E.G.', 'ENTZÜNDBARER FLÜSSIGER STOFF, N.A.G.', 'LIQUIDE INFLAMMABLE, N.S.A.', 'FLAMMABLE LIQUID, N.O.S.', 'BRANDFARLIG VÆSKE, N.O.S.', 'ALEVLENİR SIVI, B.B.B.');

-- The transport document text (5.4.1.1.1): UN number, name, labels, packing group, tunnel code.
UPDATE substances SET
  calrotia_nl = 'UN ' || unno || ' ' || transportname_nl || ', ' || textonbillprolabels || CASE packaginggroup WHEN '' THEN '' ELSE ', ' || packaginggroup END || ', (' || tunnelrestrictioncode || ')',
  calrotia_de = 'UN ' || unno || ' ' || transportname_de || ', ' || textonbillprolabels || CASE packaginggroup WHEN '' THEN '' ELSE ', ' || packaginggroup END || ', (' || tunnelrestrictioncode || ')',
  calrotia_fr = 'UN ' || unno || ' ' || transportname_fr || ', ' || textonbillprolabels || CASE packaginggroup WHEN '' THEN '' ELSE ', ' || packaginggroup END || ', (' || tunnelrestrictioncode || ')',
  calrotia_en = 'UN ' || unno || ' ' || transportname_en || ', ' || textonbillprolabels || CASE packaginggroup WHEN '' THEN '' ELSE ', ' || packaginggroup END || ', (' || tunnelrestrictioncode || ')',
  calrotia_dk = 'UN ' || unno || ' ' || transportname_dk || ', ' || textonbillprolabels || CASE packaginggroup WHEN '' THEN '' ELSE ', ' || packaginggroup END || ', (' || tunnelrestrictioncode || ')',
  calrotia_tr = 'UN ' || unno || ' ' || transportname_tr || ', ' || textonbillprolabels || CASE packaginggroup WHEN '' THEN '' ELSE ', ' || packaginggroup END || ', (' || tunnelrestrictioncode || ')';
UPDATE substances SET
  textonbillpro_nl = calrotia_nl, textonbillpro_de = calrotia_de, textonbillpro_fr = calrotia_fr,
  textonbillpro_en = calrotia_en, textonbillpro_dk = calrotia_dk, textonbillpro_tr = calrotia_tr;

-- Danger labels (model numbers of Labels.xml).
CREATE TABLE labels (substance_id INTEGER, modelnumber TEXT);
INSERT INTO labels VALUES
(1, '3'), (2, '3'), (3, '2.3'), (3, '8'), (4, '8'), (5, '2.1'), (6, '3'), (7, '3'), (7, '6.1'), (8, '8'), (9, '3'), (10, '3');

-- Column (6): special provisions.
CREATE TABLE specialprovisions (substance_id INTEGER, code TEXT);
INSERT INTO specialprovisions VALUES
(1, '243'), (1, '534'), (1, '664'), (2, '640K'), (2, '664'), (3, '23'), (3, '379'),
(5, '274'), (5, '583'), (5, '652'), (5, '662'), (7, '279'), (8, '521'), (9, '274'), (10, '274');

-- Column (8): packing instructions.
CREATE TABLE packaginginstructions (substance_id INTEGER, code TEXT);
INSERT INTO packaginginstructions VALUES
(1, 'P001'), (1, 'IBC02'), (1, 'R001'), (2, 'P001'), (2, 'IBC03'), (2, 'LP01'), (2, 'R001'),
(3, 'P200'), (4, 'P001'), (4, 'IBC02'), (5, 'P200'), (6, 'P001'), (6, 'IBC02'), (6, 'R001'),
(7, 'P001'), (7, 'IBC02'), (8, 'P001'), (8, 'IBC02'), (9, 'P001'), (9, 'IBC02'), (9, 'R001'),
(10, 'P001'), (10, 'IBC03'), (10, 'LP01'), (10, 'R001');

-- Column (9b): mixed packing provisions.
CREATE TABLE mixedpackingprovisions (substance_id INTEGER, code TEXT);
INSERT INTO mixedpackingprovisions VALUES
(1, 'MP19'), (2, 'MP19'), (3, 'MP9'), (4, 'MP15'), (5, 'MP9'), (6, 'MP19'), (7, 'MP19'), (8, 'MP15'), (9, 'MP19'), (10, 'MP19');

-- Column (10): portable tank and bulk container instructions.
CREATE TABLE portabletankinstructions (substance_id INTEGER, code TEXT);
INSERT INTO portabletankinstructions VALUES
(1, 'T4'), (2, 'T2'), (3, 'T50'), (4, 'T8'), (5, 'T50'), (6, 'T4'), (7, 'T7'), (8, 'T7'), (9, 'T7'), (10, 'T4');

-- Column (12): ADR tank codes.
CREATE TABLE tankcodes (substance_id INTEGER, code TEXT);
INSERT INTO tankcodes VALUES
(1, 'LGBF'), (2, 'LGBF'), (3, 'PxBH(M)'), (4, 'L4BN'), (5, 'PxBN(M)'), (6, 'LGBF'), (7, 'L4BH'), (8, 'L4BV(+)'), (9, 'LGBF'), (10, 'LGBF');

-- Column (18): special provisions for carriage, loading, unloading and handling.
CREATE TABLE specialprovisionsforcarriagehandlings (substance_id INTEGER, code TEXT);
INSERT INTO specialprovisionsforcarriagehandlings VALUES
(3, 'CV9'), (3, 'CV10'), (3, 'CV36'), (5, 'CV9'), (5, 'CV10'), (5, 'CV36');

-- Column (19): special provisions for carriage, operation.
CREATE TABLE specialprovisionsforcarriageoperations (substance_id INTEGER, code TEXT);
INSERT INTO specialprovisionsforcarriageoperations VALUES
(1, 'S2'), (1, 'S20'), (2, 'S2'), (5, 'S2'), (5, 'S20'), (6, 'S2'), (6, 'S20'), (7, 'S2'), (9, 'S2'), (9, 'S20'), (10, 'S2');
