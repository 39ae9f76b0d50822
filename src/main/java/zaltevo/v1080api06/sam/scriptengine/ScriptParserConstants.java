/*
 * Assigns an integer code to every keyword, literal class and punctuation mark of the
 * storage-array script language, and pairs those codes with a table of printable text indexed by
 * the same numbers. Each kind constant from EOF through DATEFORMAT equals the position of its
 * entry in tokenImage, so tokenImage[k] gives the display form of kind k: fixed words appear
 * wrapped in double quotes and kinds matched by a pattern appear as an angle-bracketed name. Any
 * type that implements the interface can use the names unqualified. DEFAULT and LOCKDOWN reuse the
 * values 0 and 1 and belong to a separate numbering.
 */
package zaltevo.v1080api06.sam.scriptengine;

/**
 * Every field here is implicitly public, static and final, so implementers read the codes as
 * compile-time constants. The kind numbers double as indices into tokenImage, so inserting,
 * removing or renumbering a kind means moving its image entry to the same position, or every later
 * lookup returns the wrong text.
 */
public interface ScriptParserConstants {

    /**
     * Kind 0 maps to "<EOF>" at tokenImage[0]. Kinds 1 to 5 have no named constant; their images
     * are a space, tab, carriage return, newline and form feed, which is why the next named kind
     * starts at 6.
     */
    int EOF = 0;
    /**
     * Worked lookup: tokenImage[DOWNLOAD] is tokenImage[6], the string "download" including its
     * surrounding double quotes, so a message built from it shows the keyword already quoted.
     */
    int DOWNLOAD = 6;
    int STORAGE_ARRAY = 7;
    int FIRMWARE = 8;
    int CONFIGURATION_SETTINGS = 9;
    int DOWNGRADE = 10;
    int SHOW = 11;
    int HEALTH_STATUS = 12;
    /**
     * The three comment kinds show as angle-bracketed names rather than quoted words, because
     * their text varies and is matched by a pattern, not by one fixed spelling.
     */
    int FILE = 13;
    int SINGLE_LINE_COMMENT = 14;
    int FORMAL_COMMENT = 15;
    /**
     * TRUE and FALSE are ordinary keyword kinds whose images are "true" and "false"; no boolean
     * value is attached to them here.
     */
    int MULTI_LINE_COMMENT = 16;
    int TRUE = 17;
    int FALSE = 18;
    int ERROR = 19;
    int ON = 20;
    int START = 21;
    int STOP = 22;
    int DELETE = 23;
    int UPLOAD = 24;
    int LOAD = 25;
    int CREATE = 26;
    int SET = 27;
    int RESET = 28;
    int USE = 29;
    int REMOVE = 30;
    int DISABLE = 31;
    int ENABLE = 32;
    int SAVE = 33;
    int CLEAR = 34;
    int DIAGNOSE = 35;
    int REVIVE = 36;
    int ACTIVATE = 37;
    int DEACTIVATE = 38;
    int RECOPY = 39;
    int RECREATE = 40;
    int AUTOCONFIGURE = 41;
    int SUSPEND = 42;
    int RESUME = 43;
    int RECOVER = 44;
    int CHECK = 45;
    int REPAIR = 46;
    int ACCEPT = 47;
    int REPLACE = 48;
    int CONTROLLER = 49;
    /**
     * The script text differs from these constant names: DRIVE is "physicalDisk", DRIVES is
     * "physicalDisks", ALL_DRIVES is "allPhysicalDisks" and DRIVE_COUNT is "physicalDiskCount".
     * Look up the keyword through tokenImage, not by spelling out the constant name.
     */
    int DRIVE = 50;
    int DRIVES = 51;
    int ALL_DRIVES = 52;
    int REPLACEABLE_DRIVES = 53;
    int DRIVE_COUNT = 54;
    int HOST = 55;
    int HOST_GROUP = 56;
    /**
     * TRAY matches "enclosure" and TRAYS matches "enclosures". For example, tokenImage[TRAY] is
     * tokenImage[57], which holds the quoted word enclosure.
     */
    int TRAY = 57;
    int TRAYS = 58;
    int HOST_PORT = 59;
    /**
     * VOLUME is the "virtualDisk" keyword. VOLUME_GROUP, NEW_VOLUME_GROUP and VOLUME_GROUPS are
     * "diskGroup", "newDiskGroup" and "diskGroups".
     */
    int VOLUME = 60;
    int VOLUME_GROUP = 61;
    int NEW_VOLUME_GROUP = 62;
    int VOLUME_GROUPS = 63;
    /**
     * CONTROLLER_SLOT has an angle-bracketed image, so it is a pattern-matched kind. The
     * characters it accepts are not spelled out in this table.
     */
    int CONTROLLER_SLOT = 64;
    int CONTINUE = 65;
    int MAPPING = 66;
    int HOST_TOPOLOGY = 67;
    int VOLUME_COPY = 68;
    int ALL_CONTROLLERS = 69;
    int ALL_HOST_PORTS = 70;
    int SNAPSHOT = 71;
    int DRIVE_CHANNEL = 72;
    int DRIVE_CHANNELS = 73;
    int ALL_DRIVE_CHANNELS = 74;
    /**
     * REMOTE_MIRROR is the "remoteReplication" keyword. MIRROR_REPOSITORY, at 79, is
     * "replicationRepository".
     */
    int REMOTE_MIRROR = 75;
    int OPTIMAL_STATUS = 76;
    int TIME_OUT = 77;
    int RESERVATIONS = 78;
    int MIRROR_REPOSITORY = 79;
    int DRIVEFIRMWARE = 80;
    int WRITE_CONSISTENCY = 81;
    int MIXED_DRIVE_TYPES = 82;
    int GOLD_KEY = 83;
    int POWER_FAN = 84;
    /**
     * FAN_CANISTER is "fanModule". ESM and ESM_LIST, at 88 and 89, are "emm" and "emms".
     */
    int FAN_CANISTER = 85;
    int INTERCONNECT = 86;
    int CONNECTIONS = 87;
    int ESM = 88;
    int ESM_LIST = 89;
    int BATTERY = 90;
    /**
     * CHASSIS_TAG is the "chassisName" keyword, not a word containing "tag".
     */
    int CHASSIS_TAG = 91;
    int INTERCONNECT_CRU = 92;
    int ASSET_TAG = 93;
    int SERVICE_TAG = 94;
    int ISCSI_INITIATOR = 95;
    int ISCSI_SESSIONS = 96;
    int ISCSI_TARGET = 97;
    int REPLACEMENT_DRIVE = 98;
    int SECURE_ERASE = 99;
    int DBM_DATABASE = 100;
    int VALIDATOR = 101;
    int DBM_VALIDATOR_INFO = 102;
    /**
     * DRAWER's image is "reservedFutureOption3", so script text must use that word to produce this
     * kind.
     */
    int DRAWER = 103;
    /**
     * POWER_CANISTER is "powerModule".
     */
    int POWER_CANISTER = 104;
    int CACHE_MEMORY = 105;
    int CACHE_BACKUP_DEVICE = 106;
    int HOST_CARD = 107;
    int SAFESTORE_SECURITY = 108;
    /**
     * CONTROLLER_SLOT_BOTH is the plain word "both", a fixed keyword kind, unlike the
     * pattern-matched CONTROLLER_SLOT.
     */
    int CONTROLLER_SLOT_BOTH = 109;
    int LONG_RUNNING_OPERATION = 110;
    int ROLLBACK = 111;
    int POWER_SUPPLY_UPDATE = 112;
    int POWER_SUPPLY_UNIT = 113;
    int MODE = 114;
    int STATUS = 115;
    int AVAILABILITY = 116;
    int PROFILE = 117;
    int USER_LABEL = 118;
    int VOLUME_GROUP_USER_LABEL = 119;
    int REMOVE_VOLUME_GROUP = 120;
    int NVSRAM_BYTE = 121;
    int NVSRAM_FILE = 122;
    int FIRMWARE_FILE = 123;
    int STATEDUMP = 124;
    int STATECAPTURE = 125;
    int NVSRAM = 126;
    int TIME_OF_DAY = 127;
    int ONLINE = 128;
    int OFFLINE = 129;
    int BATTERY_INSTALL_DATE = 130;
    int BATTERY_AGE = 131;
    int BOARD_ID = 132;
    int CACHE_BLOCK_SIZE = 133;
    int CACHE_FLUSH_MODIFIER = 134;
    int CACHE_MEMORY_SIZE = 135;
    int CACHE_WO_BATTERY_ENABLED = 136;
    int CAPACITY = 137;
    /**
     * The unit kinds are numbered KB, MB, GB, BYTES, TB (138 to 142). The numbers do not rise with
     * unit size, so never compare them as magnitudes. BYTES is spelled "Bytes", with a capital,
     * while the others are all upper case.
     */
    int KB = 138;
    int MB = 139;
    int GB = 140;
    int BYTES = 141;
    int TB = 142;
    int CLEAR_EVENT_LOG = 143;
    /**
     * VOLUME_DISTRIBUTION is "VirtualDiskDistribution", which begins with a capital letter unlike
     * most keywords.
     */
    int VOLUME_DISTRIBUTION = 144;
    /**
     * DEMAND_FLUSH_AMOUNT is "cacheFlushStop" and DEMAND_FLUSH_THRESHOLD is "cacheFlushStart". The
     * names give no hint of these keywords.
     */
    int DEMAND_FLUSH_AMOUNT = 145;
    int DEMAND_FLUSH_THRESHOLD = 146;
    int DISABLED = 147;
    int ENTERPRISE_CACHE_DUMP_ENABLED = 148;
    int HIGH = 149;
    int HIGHEST = 150;
    /**
     * HOT_SPARE is "hotspare", with a lower-case s, while HOT_SPARES is "hotSpares"; the two
     * spellings differ by more than the trailing letter.
     */
    int HOT_SPARE = 151;
    int HOT_SPARES = 152;
    int HOT_SPARE_COVERAGE = 153;
    int IMMEDIATE = 154;
    int INFINITE = 155;
    int NONE = 156;
    /**
     * MAPPING_DEFAULT is the "default" keyword, at index 157. It is unrelated to the DEFAULT
     * constant further down, whose value is 0.
     */
    int MAPPING_DEFAULT = 157;
    int MEDIA_SCAN_ENABLED = 158;
    int MEDIA_SCAN_RATE = 159;
    int MEDIUM = 160;
    int MIRROR_ENABLED = 161;
    int MIRROR_CACHE_ENABLED = 162;
    int OWNER = 163;
    /**
     * REDUNDANCY_CHECK_ENABLED is the "consistencyCheckEnabled" keyword.
     */
    int REDUNDANCY_CHECK_ENABLED = 164;
    int PASSWORD = 165;
    int REMOTE_PASSWORD = 166;
    int READ_CACHE_ENABLED = 167;
    int CACHE_READ_PREFETCH = 168;
    int READ_AHEAD_MULTIPLIER = 169;
    int SEGMENT_SIZE = 170;
    int MODIFICATION_PRIORITY = 171;
    int RESET_CONFIG = 172;
    /**
     * RAID_LEVEL is "RAIDLevel" and REPOSITORY_RAID_LEVEL is "repositoryRAIDLevel"; both keep the
     * upper-case RAID inside the word.
     */
    int RAID_LEVEL = 173;
    int LOW = 174;
    int LOWEST = 175;
    int USAGE_HINT = 176;
    int MULTIMEDIA = 177;
    int DATABASE = 178;
    int FILE_SYSTEM = 179;
    int WRITE_CACHE_ENABLED = 180;
    int GLOBAL_NVSRAM_BYTE = 181;
    int HOST_NVSRAM_BYTE = 182;
    int HOST_TYPE_TABLE = 183;
    int SNAPSHOT_VOLUME = 184;
    /**
     * BASE_VOLUME is "sourceVirtualDisk". Related kinds follow the same renaming:
     * REPOSITORY_PERCENT_OF_BASE is "repositoryPercentOfSource" and FAIL_BASE_WRITES is
     * "failSourceWrites".
     */
    int BASE_VOLUME = 185;
    int REPOSITORY_DRIVES = 186;
    int REPOSITORY_DRIVE_COUNT = 187;
    int REPOSITORY_PERCENT_OF_BASE = 188;
    int REPOSITORY_VOLUME_GROUP = 189;
    int REPOSITORY_RAID_LEVEL = 190;
    int REPOSITORY_FULL_POLICY = 191;
    int FAIL_BASE_WRITES = 192;
    int FAIL_SNAPSHOT = 193;
    int REPOSITORY_USER_LABEL = 194;
    int WARNING_THRESHOLD_PERCENT = 195;
    int MAP_LATER = 196;
    int VOLUMES = 197;
    /**
     * DRIVE_SET keeps the word "driveSet" in its image, unlike the other drive kinds, which read
     * physicalDisk.
     */
    int DRIVE_SET = 198;
    int DISABLE_SNAPSHOT = 199;
    int RECREATE_SNAPSHOT = 200;
    int INCREASE_VOL_CAPACITY = 201;
    int INCREMENTAL_CAPACITY = 202;
    int RLS_BASELINE = 203;
    int CURRENT_TIME = 204;
    int CONTENT = 205;
    int RLS_COUNTS = 206;
    int FEATURE_KEY = 207;
    int HOST_TYPE = 208;
    /**
     * HOST_IDENTIFIER is the bare word "identifier" and LUN is "logicalUnitNumber". IDENTIFIER at
     * 576 is a separate, pattern-matched kind.
     */
    int HOST_IDENTIFIER = 209;
    int LUN = 210;
    int DEFAULT_HOST_TYPE = 211;
    int PERFORMANCE_STATS = 212;
    int PERFORMANCE_MONITOR = 213;
    int OPERATIONAL_STATE = 214;
    int OPTIMAL = 215;
    int FAILED = 216;
    int DEGRADED = 217;
    int CONFIGURATION = 218;
    int ROLE = 219;
    int PRIMARY = 220;
    int PRIMARIES = 221;
    int SECONDARY = 222;
    int FORCE = 223;
    /**
     * SAMPLE_INTERVAL and SAMPLE_ITERATIONS are the short words "interval" and "iterations". The
     * longer PERFMON_INTERVAL and PERFMON_ITERATIONS at 253 and 254 are
     * "performanceMonitorInterval" and "performanceMonitorIterations".
     */
    int SAMPLE_INTERVAL = 224;
    int SAMPLE_ITERATIONS = 225;
    int CRITICAL_EVENTS = 226;
    int INFO_EVENTS = 227;
    int WARNING_EVENTS = 228;
    int DEBUG_EVENTS = 229;
    int ALL_EVENTS = 230;
    int PREFERRED_VOLUME_OWNERS = 231;
    int MODE_PAGE = 232;
    int FAILOVER_ALERT_DELAY = 233;
    int SOURCE = 234;
    int TARGET = 235;
    int COPY_PRIORITY = 236;
    /**
     * REMOTE_ACCESS_ENABLED is the "rloginEnabled" keyword.
     */
    int REMOTE_ACCESS_ENABLED = 237;
    int ETHERNET_PORT = 238;
    int IP_ADDRESS = 239;
    int SUBNET_MASK = 240;
    int GATEWAY_IP_ADDRESS = 241;
    int ALL_VOLUMES = 242;
    int TARGET_READ_ONLY_ENABLED = 243;
    /**
     * TYPE is the "copyType" keyword, not the word "type".
     */
    int TYPE = 244;
    int REPOSITORY_GROUP_PREFERENCE = 245;
    int SAME_AS_SOURCE = 246;
    int OTHER_THAN_SOURCE = 247;
    int ALL_TRAYS = 248;
    int CANDIDATES = 249;
    int DEFAULT_GROUP = 250;
    int SESSION = 251;
    int ERROR_ACTION = 252;
    int PERFMON_INTERVAL = 253;
    int PERFMON_ITERATIONS = 254;
    int FEATURE = 255;
    int FEATURES = 256;
    int FEATUREPACK = 257;
    int EVENT_LOG = 258;
    int TIME = 259;
    int COUNT = 260;
    int FORCE_SAVE = 261;
    int DATA_TRANSFER = 262;
    /**
     * LOCATE is the "blink" keyword.
     */
    int LOCATE = 263;
    int DRIVE_FIRMWARE_DOWNLOAD = 264;
    int INITIALIZE = 265;
    int RECONSTRUCT = 266;
    int STATE = 267;
    /**
     * Each partition count has its own kind, "storagePartition2" through "storagePartition512"
     * plus "storagePartitionMax", twelve in all. A new size needs a new kind and a new image at
     * the matching index.
     */
    int STORAGEPARTITION2 = 268;
    int STORAGEPARTITION4 = 269;
    int STORAGEPARTITION8 = 270;
    int STORAGEPARTITION16 = 271;
    int STORAGEPARTITION32 = 272;
    int STORAGEPARTITION64 = 273;
    int STORAGEPARTITION96 = 274;
    int STORAGEPARTITION128 = 275;
    int STORAGEPARTITION192 = 276;
    int STORAGEPARTITION256 = 277;
    int STORAGEPARTITION512 = 278;
    int STORAGEPARTITIONMAX = 279;
    /**
     * The slot limits follow the same scheme: twenty-four kinds from "physicalDiskSlotLimit12" to
     * "physicalDiskSlotLimitMax" at 280 to 303. The digits live only in the keyword text, not in
     * any numeric field.
     */
    int DRIVE_SLOT_LIMIT_TO_12 = 280;
    int DRIVE_SLOT_LIMIT_TO_16 = 281;
    int DRIVE_SLOT_LIMIT_TO_24 = 282;
    int DRIVE_SLOT_LIMIT_TO_32 = 283;
    int DRIVE_SLOT_LIMIT_TO_48 = 284;
    int DRIVE_SLOT_LIMIT_TO_60 = 285;
    int DRIVE_SLOT_LIMIT_TO_64 = 286;
    int DRIVE_SLOT_LIMIT_TO_72 = 287;
    int DRIVE_SLOT_LIMIT_TO_96 = 288;
    int DRIVE_SLOT_LIMIT_TO_112 = 289;
    int DRIVE_SLOT_LIMIT_TO_120 = 290;
    int DRIVE_SLOT_LIMIT_TO_128 = 291;
    int DRIVE_SLOT_LIMIT_TO_136 = 292;
    int DRIVE_SLOT_LIMIT_TO_144 = 293;
    int DRIVE_SLOT_LIMIT_TO_180 = 294;
    int DRIVE_SLOT_LIMIT_TO_192 = 295;
    int DRIVE_SLOT_LIMIT_TO_256 = 296;
    int DRIVE_SLOT_LIMIT_TO_272 = 297;
    int DRIVE_SLOT_LIMIT_TO_300 = 298;
    int DRIVE_SLOT_LIMIT_TO_360 = 299;
    int DRIVE_SLOT_LIMIT_TO_384 = 300;
    int DRIVE_SLOT_LIMIT_TO_448 = 301;
    int DRIVE_SLOT_LIMIT_TO_480 = 302;
    int DRIVE_SLOT_LIMIT_TO_MAX = 303;
    /**
     * FDE_PROXY_KEY_MANAGEMENT is "safeStoreExternalKeyMgr". EXTERNAL_KEY_MANAGEMENT at 341 is the
     * different word "externalKeyManagement".
     */
    int FDE_PROXY_KEY_MANAGEMENT = 304;
    /**
     * TRAY_POSITIONS is "enclosurePositions".
     */
    int TRAY_POSITIONS = 305;
    int PATTERN_FILE = 306;
    int TEST_ID = 307;
    int ALL_CHANNELS = 308;
    int LOOPBACK_DRIVE_CHANNEL = 309;
    int HOST_CHANNEL = 310;
    int PREFERRED_ID = 311;
    /**
     * HOST_CHANNEL_ID is pattern-matched, shown as an angle-bracketed name, while HOST_CHANNEL
     * just before it is the fixed word "hostChannel".
     */
    int HOST_CHANNEL_ID = 312;
    int ADD_DRIVES = 313;
    int DEFRAGMENT = 314;
    int SUMMARY = 315;
    /**
     * REMOTE_ARRAY_WWID is "remoteStorageArrayWWID", but REMOTE_ARRAY_WWN is
     * "remoteStorageArrayWwn" with mixed case, so the two suffixes are not spelled alike.
     */
    int REMOTE_ARRAY_NAME = 316;
    int REMOTE_ARRAY_WWID = 317;
    int REMOTE_ARRAY_WWN = 318;
    int SYNC_PRIORITY = 319;
    int WRITE_ORDER = 320;
    int PRESERVED = 321;
    int NOT_PRESERVED = 322;
    int WRITE_MODE = 323;
    int SYNCHRONOUS = 324;
    int ASYNCHRONOUS = 325;
    int CONSISTENT_MIRROR_GROUP = 326;
    int SYNCHRONIZE = 327;
    int LOCAL_VOLUME = 328;
    int LOCAL_VOLUMES = 329;
    /**
     * ACCESS_VOLUME is "accessVirtualDisk"; LOCAL_VOLUME and LOCAL_VOLUMES just above are
     * "localVirtualDisk" and "localVirtualDisks".
     */
    int ACCESS_VOLUME = 330;
    int ADD_CAPACITY = 331;
    int ACTION_PROGRESS = 332;
    int FIRMWARE_PENDING_AREA = 333;
    int ACTIVATE_NOW = 334;
    int GLOBAL_SETTINGS = 335;
    int VOLUME_CONFIG_AND_SETTINGS = 336;
    int LUN_MAPPINGS = 337;
    int LUN_MAPPING = 338;
    int ALL_CONFIG = 339;
    int SUPPORT_DATA = 340;
    int EXTERNAL_KEY_MANAGEMENT = 341;
    int SECURITY_KEY = 342;
    int PASS_PHRASE = 343;
    /**
     * KEY_ID is the "keyIdentifier" keyword.
     */
    int KEY_ID = 344;
    int COMMIT_SECURITY_KEY = 345;
    int SECURITY_TYPE = 346;
    /**
     * PROTECTION_TYPE's image is "reservedFutureOption1". DRIVE_MEDIA_TYPE, next, is
     * "physicalDiskMediaType".
     */
    int PROTECTION_TYPE = 347;
    int DRIVE_MEDIA_TYPE = 348;
    int SECURITY = 349;
    int LOG = 350;
    int LOG_FILE = 351;
    int UNREADABLE_SECTORS = 352;
    int SOURCE_CANDIDATES = 353;
    int TARGET_CANDIDATES = 354;
    int MAPPINGS = 355;
    int AUTO_RESYNC = 356;
    int CAPABLE = 357;
    int ENABLED = 358;
    int HDD = 359;
    int SSD = 360;
    int SSD_SUPPORT = 361;
    int UNKNOWN = 362;
    int ALL_MEDIA = 363;
    int CONNECTIVITY = 364;
    int FAILEDONLY = 365;
    int DOWNLOADPROGRESS = 366;
    int DRIVE_TYPE = 367;
    int VOLUME_GROUP_WIDTH = 368;
    int VOLUME_GROUP_COUNT = 369;
    int UNIFORM_VOLUME_COUNT = 370;
    int HOT_SPARE_COUNT = 371;
    int AUTO_CONFIGURATION = 372;
    int FIBRE = 373;
    int SATA = 374;
    int PATA = 375;
    int SAS = 376;
    int OFFSET = 377;
    int STATS = 378;
    /**
     * TRAY_LOSS_PROTECT is "enclosureLossProtect".
     */
    int TRAY_LOSS_PROTECT = 379;
    int FREE_CAPACITY_AREA = 380;
    /**
     * ADD_MAPPING is the "forceMultipleMapping" keyword.
     */
    int ADD_MAPPING = 381;
    int SERVICE_MODE = 382;
    int ALARM = 383;
    int MUTE = 384;
    int ID = 385;
    /**
     * PARITY is "consistency" and PARITY_ERROR_FILE is "consistencyErrorFile".
     */
    int PARITY = 386;
    int PARITY_ERROR_FILE = 387;
    int MEDIA_ERROR_FILE = 388;
    int STARTING_LBA = 389;
    int ENDING_LBA = 390;
    int PRIORITY = 391;
    int VERBOSE = 392;
    int SYNCHRONIZATION_PROGRESS = 393;
    int REDUNDANCYMODE = 394;
    int SIMPLEX = 395;
    int DUPLEX = 396;
    int DISCRETE_LINES = 397;
    int SERVICE_ALLOWED_INDICATOR = 398;
    /**
     * LEFT_RIGHT_SLOT is pattern-matched; its table entry is an angle-bracketed name.
     */
    int LEFT_RIGHT_SLOT = 399;
    int OFF = 400;
    int VOLUMES_PER_GROUP_COUNT = 401;
    int SOC_COUNTS = 402;
    /**
     * DRIVE_CAPACITY keeps "driveCapacity" as its keyword rather than a physicalDisk form.
     */
    int DRIVE_CAPACITY = 403;
    int SOC_BASELINE = 404;
    int SAS_PHYCOUNTS = 405;
    int DIAGNOSTIC_DATA = 406;
    int SAS_PHYBASELINE = 407;
    int PENDING_TOPOLOGY = 408;
    /**
     * ALL_HOSTS is "ALLHosts" and HOSTS is "Hosts", both capitalised, while HOST is lower-case
     * "host".
     */
    int ALL_HOSTS = 409;
    int HOSTS = 410;
    int ISCSI_NAME = 411;
    int CHAP = 412;
    int CHAP_SECRET = 413;
    int TARGET_SESSION_HANDLE = 414;
    int ISCSI_NEGOTIATION_DEFAULTS = 415;
    int UNCONFIGURED_ISCSI_INITIATORS = 416;
    int ICMP_PING_RESPONSE = 417;
    int UNNAMED_DISCOVERY_SESSION = 418;
    int DHCP_REFRESH = 419;
    int ISCSI_SESSION = 420;
    int TARGET_ALIAS = 421;
    int ISNS_REGISTRATION = 422;
    /**
     * GATEWAY_IP ("gatewayIp") and GATEWAY_IP_ADDRESS ("gatewayIPAddress") are separate kinds with
     * differently cased spellings.
     */
    int GATEWAY_IP = 423;
    int DHCP = 424;
    int STATIC = 425;
    int AUTHENTICATION_METHOD = 426;
    int ISCSI_DISCOVERY_OPTIONS = 427;
    int IPV4_ADDRESS = 428;
    int IPV4_GATEWAY_IP = 429;
    int IPV4_SUBNET_MASK = 430;
    int IPV6_LOCAL_ADDRESS = 431;
    int IPV6_ROUTABLE_ADDRESS = 432;
    int IPV6_ROUTER_ADDRESS = 433;
    int ENABLE_IPV4 = 434;
    int ENABLE_IPV6 = 435;
    int ENABLE_IPV4_VLAN = 436;
    int ENABLE_IPV6_VLAN = 437;
    int ENABLE_IPV4_PRIORITY = 438;
    int ENABLE_IPV6_PRIORITY = 439;
    int IPV4_CONFIGURATION_METHOD = 440;
    int IPV6_CONFIGURATION_METHOD = 441;
    int IPV6_HOP_LIMIT = 442;
    int IPV6_ND_DETECT_DUPLICATE_ADDRESS = 443;
    int IPV6_ND_REACHABLE_TIME = 444;
    int IPV6_ND_RETRANSMIT_TIME = 445;
    int IPV6_ND_TIME_OUT = 446;
    int IPV4_PRIORITY = 447;
    int IPV6_PRIORITY = 448;
    int IPV4_VLAN_ID = 449;
    int IPV6_VLAN_ID = 450;
    int DUPLEX_MODE = 451;
    int PORT_SPEED = 452;
    int AUTO_NEGOTIATE = 453;
    int MAX_FRAME_PAYLOAD = 454;
    int TCP_LISTENING_PORT = 455;
    int ISCSI_HOST_PORT = 456;
    int AUTO = 457;
    int ISNS_IPV4_CONFIGURATION_METHOD = 458;
    int ISNS_IPV4_ADDRESS = 459;
    int ISNS_IPV6_ADDRESS = 460;
    int ISNS_LISTENING_PORT = 461;
    int ISNS_SERVER_REFRESH = 462;
    /**
     * ISCSI_STATISTICS is "iscsiStatistics", but ISCSI_STATISTICS_BASELINE is shortened to
     * "iscsiStatsBaseline", and IB_STATISTICS and IB_STATISTICS_BASELINE are "ibStats" and
     * "ibStatsBaseline".
     */
    int ISCSI_STATISTICS = 463;
    int RAW = 464;
    int BASELINE = 465;
    int ISCSI_STATISTICS_BASELINE = 466;
    int IB_STATISTICS = 467;
    int IB_STATISTICS_BASELINE = 468;
    /**
     * PERFORMANCE_TIER is "highPerformanceTier". ALL_DEVICES, two lines down, is the bare word
     * "all".
     */
    int PERFORMANCE_TIER = 469;
    int RAID6 = 470;
    int ALL_DEVICES = 471;
    int FAULT_DIAGNOSTICS = 472;
    int TEST_DEVICES = 473;
    int DATA_PATTERN_TYPE = 474;
    /**
     * FIXED_RANDOM_PATTERN is pattern-matched, unlike the fixed RANDOM_PATTERN kind at 516, whose
     * image is "random".
     */
    int FIXED_RANDOM_PATTERN = 475;
    int PATTERN_NUMBER = 476;
    int MAX_ERROR_COUNT = 477;
    int TEST_ITERATIONS = 478;
    int REPOSITORY_VOLUME_GROUP_LABEL = 479;
    int DSS_PREALLOCATE = 480;
    int IMPORT = 481;
    int VALIDATE = 482;
    int EXPORT = 483;
    int FORCED_STATE = 484;
    int FORCE_UPDATE = 485;
    int IMPORT_DEPENDENCIES = 486;
    int EXPORT_DEPENDENCIES = 487;
    int CANCEL_IMPORT = 488;
    int PRE_READ_REDUNDANCY_CHECK = 489;
    /**
     * DISABLE_PROTECTION is the "dataAssuranceDisabled" keyword.
     */
    int DISABLE_PROTECTION = 490;
    int AUTO_SUPPORT_CONFIG = 491;
    int PATH = 492;
    int NATIVE_STATE = 493;
    int SNAPSHOT2 = 494;
    int SNAPSHOT4 = 495;
    int SNAPSHOT8 = 496;
    int SNAPSHOT16 = 497;
    /**
     * REMOTE_MIRROR8 to REMOTE_MIRROR128 are "remoteReplication8" to "remoteReplication128". Each
     * size is its own kind, just as SNAPSHOT2 to SNAPSHOT16 are separate kinds above.
     */
    int REMOTE_MIRROR8 = 498;
    int REMOTE_MIRROR16 = 499;
    int REMOTE_MIRROR32 = 500;
    int REMOTE_MIRROR64 = 501;
    int REMOTE_MIRROR128 = 502;
    int LEARN_CYCLE_DATE = 503;
    int DAYS_TO_NEXT_LEARNCYCLE = 504;
    int DAY = 505;
    int BATTERY_PACK = 506;
    int FC = 507;
    int IB = 508;
    /**
     * ISCSI here is upper-case "ISCSI", while keywords such as "iscsiInitiator" and "iscsiName"
     * begin in lower case.
     */
    int ISCSI = 509;
    int SCSI = 510;
    int INTERFACE_TYPE = 511;
    int VOLUME_WWN = 512;
    int SSID = 513;
    /**
     * CONFIG_DB is the "configDbDiagnostic" keyword.
     */
    int CONFIG_DB = 514;
    int WRITE_PATTERNS = 515;
    int RANDOM_PATTERN = 516;
    /**
     * DRAWER_LOSS_PROTECT's image is "reservedFutureOption2". TOP_BOTTOM_SLOT, next, is
     * pattern-matched.
     */
    int DRAWER_LOSS_PROTECT = 517;
    int TOP_BOTTOM_SLOT = 518;
    int FORCE_ON_WARNING = 519;
    int DIAGNOSTIC = 520;
    int DIAGNOSTIC_TYPE = 521;
    int DIAGNOSTIC_STATUS = 522;
    int BASIC = 523;
    int EXTENDED = 524;
    int EXTENDED_TEST_ID = 525;
    /**
     * The test names do not all follow their constants: MARCHC is "marchC", PSEUDORANDOM is
     * "pseudoRndm" and LOOPBACK, below, is "internalLoopback".
     */
    int MARCHC = 526;
    int PATTERNS = 527;
    int PSEUDORANDOM = 528;
    int DMACOPY = 529;
    int SRAM = 530;
    int FIFO = 531;
    int DATACOPY = 532;
    int RAID5PARITY = 533;
    int RAID6PARITY = 534;
    int EDC = 535;
    int DMA = 536;
    int RAM = 537;
    int LOOPBACK = 538;
    int FIRMWARE_INVENTORY = 539;
    int FORCE_FLUSH = 540;
    int DATA_TYPE = 541;
    int TRACE = 542;
    int CURRENT = 543;
    int FLUSHED = 544;
    int CURRENT_FLUSHED = 545;
    int FORCE_RESTRICTION = 546;
    int ROLLBACK_PRIORITY = 547;
    int SCHEDULE_INTERVAL = 548;
    int TIMES_PER_DAY = 549;
    /**
     * END_DATE is numbered 550, before START_DATE at 551, so the numbering says nothing about
     * which value comes first in a schedule.
     */
    int END_DATE = 550;
    int START_DATE = 551;
    int TIME_ZONE = 552;
    int SCHEDULEDAY = 553;
    int SCHEDULE = 554;
    int STARTTIME = 555;
    int CABLE_DIAGNOSTICS = 556;
    int NO_END_DATE = 557;
    int ENABLE_SCHEDULE = 558;
    int HEALTH_CHECK_MEL_OVERRIDE = 559;
    /**
     * DAYS_OF_WEEK is pattern-matched, so its image is a bracketed name rather than a list of day
     * words.
     */
    int DAYS_OF_WEEK = 560;
    /**
     * Kinds 561 to 576 are all pattern-matched literal classes. The CAPACITY_IN_* kinds are
     * distinct from the unit keywords KB to TB at 138 to 142, and their own order is MB, GB, TB,
     * KB, BYTES.
     */
    int INTEGER_LITERAL = 561;
    int DECIMAL_LITERAL = 562;
    int HEX_LITERAL = 563;
    int FLOATING_POINT_LITERAL = 564;
    int EXPONENT = 565;
    int CHARACTER_LITERAL = 566;
    int CAPACITY_IN_MB = 567;
    int CAPACITY_IN_GB = 568;
    int CAPACITY_IN_TB = 569;
    int CAPACITY_IN_KB = 570;
    int CAPACITY_IN_BYTES = 571;
    int STRING_LITERAL = 572;
    int IP = 573;
    int IPV6 = 574;
    int IPV6_BLOCK = 575;
    int IDENTIFIER = 576;
    int LETTER = 577;
    int DIGIT = 578;
    /**
     * Punctuation kinds keep the same quoting. For example, tokenImage[SEMICOLON] is
     * tokenImage[585], a semicolon wrapped in double quotes.
     */
    int LPAREN = 579;
    int RPAREN = 580;
    int LBRACE = 581;
    int RBRACE = 582;
    int LBRACKET = 583;
    int RBRACKET = 584;
    int SEMICOLON = 585;
    int COLON = 586;
    int COMMA = 587;
    int DOT = 588;
    int DASH = 589;
    int EQUALS = 590;
    int LESS_THAN = 591;
    int GREATER_THAN = 592;
    /**
     * The time, time-zone and date formats are the last named kinds. DATEFORMAT at 595 is the
     * highest kind constant in this interface.
     */
    int TIMEFORMAT = 593;
    int TIMEZONEFORMAT = 594;
    int DATEFORMAT = 595;
    /**
     * DEFAULT equals EOF and LOCKDOWN equals the index of the space image, so these two cannot be
     * told apart from token kinds by value. Compare them only with values of their own set, never
     * with kinds or tokenImage indices.
     */
    int DEFAULT = 0;
    int LOCKDOWN = 1;

    /**
     * Index k holds the display text for kind k. Quoted entries are fixed keywords or symbols,
     * bracketed entries are pattern-matched kinds, and positions 1 to 5 hold escaped whitespace.
     * The final entry, a quoted zero at index 596, sits past DATEFORMAT and has no named constant
     * in this interface.
     */
    String[] tokenImage = new String[]{
            "<EOF>",
            "\" \"",
            "\"\\t\"",
            "\"\\r\"",
            "\"\\n\"",
            "\"\\f\"",
            "\"download\"",
            "\"storageArray\"",
            "\"firmware\"",
            "\"configurationSettings\"",
            "\"downgrade\"",
            "\"show\"",
            "\"healthStatus\"",
            "\"file\"",
            "<SINGLE_LINE_COMMENT>",
            "<FORMAL_COMMENT>",
            "<MULTI_LINE_COMMENT>",
            "\"true\"",
            "\"false\"",
            "\"error\"",
            "\"on\"",
            "\"start\"",
            "\"stop\"",
            "\"delete\"",
            "\"upload\"",
            "\"load\"",
            "\"create\"",
            "\"set\"",
            "\"reset\"",
            "\"use\"",
            "\"remove\"",
            "\"disable\"",
            "\"enable\"",
            "\"save\"",
            "\"clear\"",
            "\"diagnose\"",
            "\"revive\"",
            "\"activate\"",
            "\"deactivate\"",
            "\"recopy\"",
            "\"recreate\"",
            "\"autoConfigure\"",
            "\"suspend\"",
            "\"resume\"",
            "\"recover\"",
            "\"check\"",
            "\"repair\"",
            "\"accept\"",
            "\"replace\"",
            "\"controller\"",
            "\"physicalDisk\"",
            "\"physicalDisks\"",
            "\"allPhysicalDisks\"",
            "\"replaceablePhysicalDisks\"",
            "\"physicalDiskCount\"",
            "\"host\"",
            "\"hostGroup\"",
            "\"enclosure\"",
            "\"enclosures\"",
            "\"hostPort\"",
            "\"virtualDisk\"",
            "\"diskGroup\"",
            "\"newDiskGroup\"",
            "\"diskGroups\"",
            "<CONTROLLER_SLOT>",
            "\"continue\"",
            "\"mapping\"",
            "\"hostTopology\"",
            "\"virtualDiskCopy\"",
            "\"allControllers\"",
            "\"allHostPorts\"",
            "\"snapshot\"",
            "\"physicalDiskChannel\"",
            "\"physicalDiskChannels\"",
            "\"allPhysicalDiskChannels\"",
            "\"remoteReplication\"",
            "\"optimalStatus\"",
            "\"timeout\"",
            "\"reservations\"",
            "\"replicationRepository\"",
            "\"physicalDiskFirmware\"",
            "\"writeConsistency\"",
            "\"mixedPhysicalDiskTypes\"",
            "\"goldKey\"",
            "\"powerFan\"",
            "\"fanModule\"",
            "\"interconnect\"",
            "\"connections\"",
            "\"emm\"",
            "\"emms\"",
            "\"battery\"",
            "\"chassisName\"",
            "\"interconnectCRU\"",
            "\"assetTag\"",
            "\"serviceTag\"",
            "\"iscsiInitiator\"",
            "\"iscsiSessions\"",
            "\"iscsiTarget\"",
            "\"replacementPhysicalDisk\"",
            "\"secureErase\"",
            "\"dbmDatabase\"",
            "\"validator\"",
            "\"dbmValidatorInfo\"",
            "\"reservedFutureOption3\"",
            "\"powerModule\"",
            "\"cacheMemory\"",
            "\"cacheBackupDevice\"",
            "\"hostCard\"",
            "\"safeStoreSecurity\"",
            "\"both\"",
            "\"longRunningOperations\"",
            "\"rollback\"",
            "\"powerSupplyUpdate\"",
            "\"powerSupplyUnit\"",
            "\"mode\"",
            "\"status\"",
            "\"availability\"",
            "\"profile\"",
            "\"userLabel\"",
            "\"diskGroupUserLabel\"",
            "\"removeDiskGroup\"",
            "\"NVSRAMByte\"",
            "\"NVSRAMFile\"",
            "\"firmwareFile\"",
            "\"stateDump\"",
            "\"stateCapture\"",
            "\"NVSRAM\"",
            "\"timeOfDay\"",
            "\"online\"",
            "\"offline\"",
            "\"batteryInstallDate\"",
            "\"batteryAge\"",
            "\"boardID\"",
            "\"cacheBlockSize\"",
            "\"cacheFlushModifier\"",
            "\"cacheMemorySize\"",
            "\"cacheWithoutBatteryEnabled\"",
            "\"capacity\"",
            "\"KB\"",
            "\"MB\"",
            "\"GB\"",
            "\"Bytes\"",
            "\"TB\"",
            "\"clearEventLog\"",
            "\"VirtualDiskDistribution\"",
            "\"cacheFlushStop\"",
            "\"cacheFlushStart\"",
            "\"disabled\"",
            "\"enterpriseCacheDumpEnabled\"",
            "\"high\"",
            "\"highest\"",
            "\"hotspare\"",
            "\"hotSpares\"",
            "\"hotSpareCoverage\"",
            "\"immediate\"",
            "\"infinite\"",
            "\"none\"",
            "\"default\"",
            "\"mediaScanEnabled\"",
            "\"mediaScanRate\"",
            "\"medium\"",
            "\"mirrorEnabled\"",
            "\"mirrorCacheEnabled\"",
            "\"owner\"",
            "\"consistencyCheckEnabled\"",
            "\"password\"",
            "\"remotePassword\"",
            "\"readCacheEnabled\"",
            "\"cacheReadPrefetch\"",
            "\"readAheadMultiplier\"",
            "\"segmentSize\"",
            "\"modificationPriority\"",
            "\"resetConfiguration\"",
            "\"RAIDLevel\"",
            "\"low\"",
            "\"lowest\"",
            "\"usageHint\"",
            "\"multiMedia\"",
            "\"dataBase\"",
            "\"fileSystem\"",
            "\"writeCacheEnabled\"",
            "\"globalNVSRAMByte\"",
            "\"hostNVSRAMByte\"",
            "\"hostTypeTable\"",
            "\"snapshotVirtualDisk\"",
            "\"sourceVirtualDisk\"",
            "\"repositoryPhysicalDisks\"",
            "\"repositoryPhysicalDiskCount\"",
            "\"repositoryPercentOfSource\"",
            "\"repositoryDiskGroup\"",
            "\"repositoryRAIDLevel\"",
            "\"repositoryFullPolicy\"",
            "\"failSourceWrites\"",
            "\"failSnapShot\"",
            "\"repositoryUserLabel\"",
            "\"warningThresholdPercent\"",
            "\"mapLater\"",
            "\"virtualDisks\"",
            "\"driveSet\"",
            "\"disableSnapshot\"",
            "\"recreateSnapshot\"",
            "\"increaseVolCapacity\"",
            "\"incrementalCapacity\"",
            "\"RLSBaseline\"",
            "\"currentTime\"",
            "\"content\"",
            "\"RLSCounts\"",
            "\"featureKey\"",
            "\"hostType\"",
            "\"identifier\"",
            "\"logicalUnitNumber\"",
            "\"defaultHostType\"",
            "\"performanceStats\"",
            "\"performanceMonitor\"",
            "\"operationalState\"",
            "\"optimal\"",
            "\"failed\"",
            "\"degraded\"",
            "\"configuration\"",
            "\"role\"",
            "\"primary\"",
            "\"primaries\"",
            "\"secondary\"",
            "\"force\"",
            "\"interval\"",
            "\"iterations\"",
            "\"criticalEvents\"",
            "\"infoEvents\"",
            "\"warningEvents\"",
            "\"debugEvents\"",
            "\"allEvents\"",
            "\"preferredVirtualDiskOwners\"",
            "\"modePage\"",
            "\"failoverAlertDelay\"",
            "\"source\"",
            "\"target\"",
            "\"copyPriority\"",
            "\"rloginEnabled\"",
            "\"ethernetPort\"",
            "\"ipAddress\"",
            "\"subnetMask\"",
            "\"gatewayIPAddress\"",
            "\"allVirtualDisks\"",
            "\"targetReadOnlyEnabled\"",
            "\"copyType\"",
            "\"repositoryGroupPreference\"",
            "\"sameAsSource\"",
            "\"otherThanSource\"",
            "\"allEnclosures\"",
            "\"candidates\"",
            "\"defaultGroup\"",
            "\"session\"",
            "\"errorAction\"",
            "\"performanceMonitorInterval\"",
            "\"performanceMonitorIterations\"",
            "\"feature\"",
            "\"features\"",
            "\"featurePack\"",
            "\"eventLog\"",
            "\"time\"",
            "\"count\"",
            "\"forceSave\"",
            "\"dataTransfer\"",
            "\"blink\"",
            "\"physicalDiskFirmwareDownload\"",
            "\"initialize\"",
            "\"reconstruct\"",
            "\"state\"",
            "\"storagePartition2\"",
            "\"storagePartition4\"",
            "\"storagePartition8\"",
            "\"storagePartition16\"",
            "\"storagePartition32\"",
            "\"storagePartition64\"",
            "\"storagePartition96\"",
            "\"storagePartition128\"",
            "\"storagePartition192\"",
            "\"storagePartition256\"",
            "\"storagePartition512\"",
            "\"storagePartitionMax\"",
            "\"physicalDiskSlotLimit12\"",
            "\"physicalDiskSlotLimit16\"",
            "\"physicalDiskSlotLimit24\"",
            "\"physicalDiskSlotLimit32\"",
            "\"physicalDiskSlotLimit48\"",
            "\"physicalDiskSlotLimit60\"",
            "\"physicalDiskSlotLimit64\"",
            "\"physicalDiskSlotLimit72\"",
            "\"physicalDiskSlotLimit96\"",
            "\"physicalDiskSlotLimit112\"",
            "\"physicalDiskSlotLimit120\"",
            "\"physicalDiskSlotLimit128\"",
            "\"physicalDiskSlotLimit136\"",
            "\"physicalDiskSlotLimit144\"",
            "\"physicalDiskSlotLimit180\"",
            "\"physicalDiskSlotLimit192\"",
            "\"physicalDiskSlotLimit256\"",
            "\"physicalDiskSlotLimit272\"",
            "\"physicalDiskSlotLimit300\"",
            "\"physicalDiskSlotLimit360\"",
            "\"physicalDiskSlotLimit384\"",
            "\"physicalDiskSlotLimit448\"",
            "\"physicalDiskSlotLimit480\"",
            "\"physicalDiskSlotLimitMax\"",
            "\"safeStoreExternalKeyMgr\"",
            "\"enclosurePositions\"",
            "\"patternFile\"",
            "\"testID\"",
            "\"allChannels\"",
            "\"loopbackPhysicalDiskChannel\"",
            "\"hostChannel\"",
            "\"preferredId\"",
            "<HOST_CHANNEL_ID>",
            "\"addPhysicalDisks\"",
            "\"defragment\"",
            "\"summary\"",
            "\"remoteStorageArrayName\"",
            "\"remoteStorageArrayWWID\"",
            "\"remoteStorageArrayWwn\"",
            "\"syncPriority\"",
            "\"writeOrder\"",
            "\"preserved\"",
            "\"notPreserved\"",
            "\"writeMode\"",
            "\"synchronous\"",
            "\"asynchronous\"",
            "\"consistentMirrorGroup\"",
            "\"synchronize\"",
            "\"localVirtualDisk\"",
            "\"localVirtualDisks\"",
            "\"accessVirtualDisk\"",
            "\"addCapacity\"",
            "\"actionProgress\"",
            "\"firmwarePendingArea\"",
            "\"activateNow\"",
            "\"globalSettings\"",
            "\"virtualDiskConfigAndSettings\"",
            "\"lunMappings\"",
            "\"lunMapping\"",
            "\"allConfig\"",
            "\"supportData\"",
            "\"externalKeyManagement\"",
            "\"securityKey\"",
            "\"passPhrase\"",
            "\"keyIdentifier\"",
            "\"commitSecurityKey\"",
            "\"securityType\"",
            "\"reservedFutureOption1\"",
            "\"physicalDiskMediaType\"",
            "\"security\"",
            "\"log\"",
            "\"logFile\"",
            "\"unreadableSectors\"",
            "\"sourceCandidates\"",
            "\"targetCandidates\"",
            "\"mappings\"",
            "\"autoResync\"",
            "\"capable\"",
            "\"enabled\"",
            "\"HDD\"",
            "\"SSD\"",
            "\"SSDSupport\"",
            "\"unknown\"",
            "\"allMedia\"",
            "\"connectivity\"",
            "\"failedOnly\"",
            "\"downloadProgress\"",
            "\"physicalDiskType\"",
            "\"diskGroupWidth\"",
            "\"diskGroupCount\"",
            "\"uniformVirtualDiskCount\"",
            "\"hotSpareCount\"",
            "\"autoConfiguration\"",
            "\"fibre\"",
            "\"SATA\"",
            "\"PATA\"",
            "\"SAS\"",
            "\"offset\"",
            "\"stats\"",
            "\"enclosureLossProtect\"",
            "\"freeCapacityArea\"",
            "\"forceMultipleMapping\"",
            "\"serviceMode\"",
            "\"alarm\"",
            "\"mute\"",
            "\"id\"",
            "\"consistency\"",
            "\"consistencyErrorFile\"",
            "\"mediaErrorFile\"",
            "\"startingLBA\"",
            "\"endingLBA\"",
            "\"priority\"",
            "\"verbose\"",
            "\"synchronizationProgress\"",
            "\"redundancyMode\"",
            "\"simplex\"",
            "\"duplex\"",
            "\"discreteLines\"",
            "\"serviceAllowedIndicator\"",
            "<LEFT_RIGHT_SLOT>",
            "\"off\"",
            "\"virtualDisksPerGroupCount\"",
            "\"SOCCounts\"",
            "\"driveCapacity\"",
            "\"SOCBaseline\"",
            "\"SASPHYCounts\"",
            "\"diagnosticData\"",
            "\"SASPHYBaseline\"",
            "\"pendingTopology\"",
            "\"ALLHosts\"",
            "\"Hosts\"",
            "\"iscsiName\"",
            "\"chap\"",
            "\"chapSecret\"",
            "\"targetSessionHandle\"",
            "\"iscsiNegotiationDefaults\"",
            "\"unconfiguredIscsiInitiators\"",
            "\"icmpPingResponse\"",
            "\"unnamedDiscoverySession\"",
            "\"dhcpRefresh\"",
            "\"iscsiSession\"",
            "\"targetAlias\"",
            "\"isnsRegistration\"",
            "\"gatewayIp\"",
            "\"dhcp\"",
            "\"static\"",
            "\"authenticationMethod\"",
            "\"iscsiDiscoveryOptions\"",
            "\"IPV4Address\"",
            "\"IPV4GatewayIP\"",
            "\"IPV4SubnetMask\"",
            "\"IPV6LocalAddress\"",
            "\"IPV6RoutableAddress\"",
            "\"IPV6RouterAddress\"",
            "\"enableIPV4\"",
            "\"enableIPV6\"",
            "\"enableIPV4Vlan\"",
            "\"enableIPV6Vlan\"",
            "\"enableIPV4Priority\"",
            "\"enableIPV6Priority\"",
            "\"IPV4ConfigurationMethod\"",
            "\"IPV6ConfigurationMethod\"",
            "\"IPV6HopLimit\"",
            "\"IPV6NdDetectDuplicateAddress\"",
            "\"IPV6NdReachableTime\"",
            "\"IPV6NdRetransmitTime\"",
            "\"IPV6NdTimeOut\"",
            "\"IPV4Priority\"",
            "\"IPV6Priority\"",
            "\"IPV4VlanId\"",
            "\"IPV6VlanId\"",
            "\"duplexMode\"",
            "\"portSpeed\"",
            "\"autoNegotiate\"",
            "\"maxFramePayload\"",
            "\"tcpListeningPort\"",
            "\"iscsiHostPort\"",
            "\"auto\"",
            "\"isnsIPV4ConfigurationMethod\"",
            "\"isnsIPV4Address\"",
            "\"isnsIPV6Address\"",
            "\"isnsListeningPort\"",
            "\"isnsServerRefresh\"",
            "\"iscsiStatistics\"",
            "\"raw\"",
            "\"baseline\"",
            "\"iscsiStatsBaseline\"",
            "\"ibStats\"",
            "\"ibStatsBaseline\"",
            "\"highPerformanceTier\"",
            "\"raid6\"",
            "\"all\"",
            "\"faultDiagnostics\"",
            "\"testDevices\"",
            "\"dataPattern\"",
            "<FIXED_RANDOM_PATTERN>",
            "\"patternNumber\"",
            "\"maxErrorCount\"",
            "\"testIterations\"",
            "\"repositoryDiskGroupUserLabel\"",
            "\"dssPreAllocate\"",
            "\"import\"",
            "\"validate\"",
            "\"export\"",
            "\"forcedState\"",
            "\"forceUpdate\"",
            "\"importDependencies\"",
            "\"exportDependencies\"",
            "\"cancelImport\"",
            "\"preReadRedundancyCheck\"",
            "\"dataAssuranceDisabled\"",
            "\"autoSupportConfig\"",
            "\"path\"",
            "\"nativeState\"",
            "\"snapshot2\"",
            "\"snapshot4\"",
            "\"snapshot8\"",
            "\"snapshot16\"",
            "\"remoteReplication8\"",
            "\"remoteReplication16\"",
            "\"remoteReplication32\"",
            "\"remoteReplication64\"",
            "\"remoteReplication128\"",
            "\"learnCycleDate\"",
            "\"daysToNextLearnCycle\"",
            "\"day\"",
            "\"batteryPack\"",
            "\"FC\"",
            "\"IB\"",
            "\"ISCSI\"",
            "\"SCSI\"",
            "\"interfaceType\"",
            "\"virtualDiskWWN\"",
            "\"SSID\"",
            "\"configDbDiagnostic\"",
            "\"writePatterns\"",
            "\"random\"",
            "\"reservedFutureOption2\"",
            "<TOP_BOTTOM_SLOT>",
            "\"forceOnWarning\"",
            "\"diagnostic\"",
            "\"diagnosticType\"",
            "\"diagnosticStatus\"",
            "\"basic\"",
            "\"extended\"",
            "\"extendedTestID\"",
            "\"marchC\"",
            "\"patterns\"",
            "\"pseudoRndm\"",
            "\"DMACopy\"",
            "\"SRAM\"",
            "\"FIFO\"",
            "\"dataCopy\"",
            "\"RAID5Parity\"",
            "\"RAID6Parity\"",
            "\"EDC\"",
            "\"DMA\"",
            "\"RAM\"",
            "\"internalLoopback\"",
            "\"firmwareInventory\"",
            "\"forceFlush\"",
            "\"dataType\"",
            "\"trace\"",
            "\"current\"",
            "\"flushed\"",
            "\"currentFlushed\"",
            "\"forceRestriction\"",
            "\"rollbackPriority\"",
            "\"scheduleInterval\"",
            "\"timesPerDay\"",
            "\"endDate\"",
            "\"startDate\"",
            "\"timeZone\"",
            "\"scheduleDay\"",
            "\"schedule\"",
            "\"startTime\"",
            "\"cableDiagnostics\"",
            "\"noEndDate\"",
            "\"enableSchedule\"",
            "\"healthCheckMelOverride\"",
            "<DAYS_OF_WEEK>",
            "<INTEGER_LITERAL>",
            "<DECIMAL_LITERAL>",
            "<HEX_LITERAL>",
            "<FLOATING_POINT_LITERAL>",
            "<EXPONENT>",
            "<CHARACTER_LITERAL>",
            "<CAPACITY_IN_MB>",
            "<CAPACITY_IN_GB>",
            "<CAPACITY_IN_TB>",
            "<CAPACITY_IN_KB>",
            "<CAPACITY_IN_BYTES>",
            "<STRING_LITERAL>",
            "<IP>",
            "<IPV6>",
            "<IPV6_BLOCK>",
            "<IDENTIFIER>",
            "<LETTER>",
            "<DIGIT>",
            "\"(\"",
            "\")\"",
            "\"{\"",
            "\"}\"",
            "\"[\"",
            "\"]\"",
            "\";\"",
            "\":\"",
            "\",\"",
            "\".\"",
            "\"-\"",
            "\"=\"",
            "\"<\"",
            "\">\"",
            "<TIMEFORMAT>",
            "<TIMEZONEFORMAT>",
            "<DATEFORMAT>",
            "\"0\""
    };

}
