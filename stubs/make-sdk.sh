#!/usr/bin/env bash
# Stand-in SDK: lays out <folder>/install and <folder>/data as the project's tools expect an
# installed SDK, with the project's built jars (mvn package) in <install>/library/, the
# package-manager stand-in and shell stand-ins for the SDK's tools. Each tool stand-in appends its
# name and arguments to <data>/tool-runs.log. See README.md.
set -eu
[ $# -eq 1 ] || { echo "usage: $0 <folder>" >&2; exit 1; }
root=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$1"
dir=$(cd "$1" && pwd)
inst=$dir/install
data=$dir/data
mkdir -p "$inst/library" "$inst/package-manager" "$data"

java_home=$(dirname "$(dirname "$(readlink -f "$(command -v java)")")")
printf 'TIZEN_SDK_INSTALLED_PATH=%s\nTIZEN_SDK_DATA_PATH=%s\nJDK_PATH=%s\n' "$inst" "$data" "$java_home" > "$inst/sdk.info"
echo "TIZEN_SDK_VERSION=1.0.0" > "$inst/sdk.version"
cp "$root/stubs/package-list.json" "$inst/package-manager/"

# The built jars and the outside jars that their manifests name; a part not built yet is left out.
for part in sdk-manager stubs sdk-utils sdk-manager-ui-util sdk-utils-ui; do
    for jar in "$root/$part"/target/*.jar "$root/$part"/target/lib/*.jar; do
        if [ -f "$jar" ]; then cp "$jar" "$inst/library/"; fi
    done
done
[ -f "$inst/library/package-manager.jar" ] || { echo "build first: mvn package" >&2; exit 1; }
cp "$inst/library/package-manager.jar" "$inst/package-manager/PackageManagerV2-cli.jar"
cp "$root"/stubs/target/lib/*.jar "$inst/package-manager/"

for tool in ide/TizenStudio.sh package-manager/package-manager.bin tools/emulator/bin/emulator-manager \
        tools/certificate-manager/certificate-manager tools/device-manager/bin/device-manager \
        tools/dynamic-analyzer/dynamic-analyzer; do
    mkdir -p "$inst/$(dirname "$tool")"
    printf '#!/bin/sh\n# Stand-in for an SDK tool: records that it was started.\necho "%s $*" >> "%s/tool-runs.log"\n' \
        "$(basename "$tool")" "$data" > "$inst/$tool"
    chmod +x "$inst/$tool"
done
echo "$inst"
